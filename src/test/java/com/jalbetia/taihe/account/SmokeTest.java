package com.jalbetia.taihe.account;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SmokeTest extends AppTest {
    @Test
    public void loginScreenShows() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "123");
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.you_entered_a_wrong_phone_number), lastToast());
    }
}
