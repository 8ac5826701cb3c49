package com.jalbetia.taihe.start;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.activity.HomeActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void firstRunShowsGuideThenHome() {
        login("13800000001", "123456");
        HomeActivity home = home();
    }
}
