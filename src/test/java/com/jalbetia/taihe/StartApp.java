/*
 * Runs a single test that boots the app up to the home page and prints what it shows. It first
 * waits for the carousel and the shortcut grid to fill, then reads the park label, image count,
 * shortcut names and tab labels.
 */
package com.jalbetia.taihe;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.drasalin.view.ViewFlow;
import com.jalbetia.taihe.activity.HomeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动（README 的 Start 命令）：Robolectric 承载 app，桩服务器在进程里；从 MyApplication、LaunchActivity
 * 经引导页到首页，打印首页显示的园区、轮播图数、常用服务与底部标签。
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("桩服务器：127.0.0.1:" + server.getPort());
        HomeActivity home = home();
        ViewFlow viewFlow = (ViewFlow) home.findViewById(R.id.viewFlow);
        GridView grid = (GridView) home.findViewById(R.id.fullGridView);
        // The carousel needs at least one image, and the grid must hold more than one cell, before
        // anything is read.
        waitUntil(() -> viewFlow.getAdapter().getCount() > 0 && grid.getAdapter().getCount() > 1);
        ViewGroup tabWidget = (ViewGroup) home.findViewById(R.id.myTabWidget);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            // Each child of the tab bar is cast to TextView, and its text is taken as the tab's
            // label.
            tabs.add(((TextView) tabWidget.getChildAt(i)).getText().toString());
        }
        System.out.println("园区：" + text(home, R.id.tv_park));
        System.out.println("轮播图：" + viewFlow.getAdapter().getCount() + " 张");
        System.out.println("常用服务：" + shortcuts(grid));
        System.out.println("底部标签：" + tabs);
    }
}
