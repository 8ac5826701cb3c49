/*
 * Describes one authentication-type option as a name with a ticked flag. Both have setters, so
 * options can be built and toggled locally, and ticked starts false.
 */
package com.jalbetia.taihe.bean;

/**
 * 认证类型选项
 */
public class SelectAuthenticationBean {
    private String name;
    private boolean ticked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTicked() {
        return ticked;
    }

    public void setTicked(boolean ticked) {
        this.ticked = ticked;
    }
}
