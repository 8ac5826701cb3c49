/*
 * Covers two merchant-list services reached from service page 1. In the cleaning flow, opening a
 * merchant's detail must add one statistics row. In the office-supplies flow, a type filter in a
 * popup narrows the product list. Each test navigates by tapping visible text and then reads the
 * detail page fields.
 */
package com.jalbetia.taihe.service;

import android.view.View;
import android.widget.GridView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.CleanServerActivity;
import com.jalbetia.taihe.activity.CleanServerCompanyDetailActivity;
import com.jalbetia.taihe.activity.CleanServerDetailActivity;
import com.jalbetia.taihe.activity.OfficeApplyCompanyActivity;
import com.jalbetia.taihe.activity.OfficeSuppliesCompanyActivity;
import com.jalbetia.taihe.activity.OfficeSuppliesDetailActivity;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 18 保洁、21 办公用品：商家 -> 商家详情（记浏览）-> 项目详情 */
public class CompanyServicesTest extends ServiceTestBase {

    @Test
    public void cleaning() {
        // Views are counted before login, so the +1 below measures only this visit.
        int views = Answer.where(server.db().list("statistics"), "entityId", "cly001").size();
        login("13800000001", "123456");
        click(servicePage(home(), 1), R.id.tv_clean_server);
        tap(root(next(CleanServerActivity.class)), "洁美保洁服务公司");
        CleanServerCompanyDetailActivity company = next(CleanServerCompanyDetailActivity.class);
        waitText(root(company), "地毯清洗");
        // Only this merchant's own items are listed; an item it does not offer is absent.
        assertNull(find(root(company), "玻璃清洁"));
        assertEquals(views + 1, Answer.where(server.db().list("statistics"), "entityId", "cly001").size());
        tap(root(company), "日常保洁");
        CleanServerDetailActivity detail = next(CleanServerDetailActivity.class);
        assertEquals("50元/小时", text(detail, R.id.tv_price));
        assertEquals("办公室日常清洁。", text(detail, R.id.tv_instruction));
    }

    @Test
    public void officeSuppliesByType() {
        login("13800000001", "123456");
        click(servicePage(home(), 1), R.id.tv_office_supply);
        tap(root(next(OfficeSuppliesCompanyActivity.class)), "得力办公用品");
        OfficeApplyCompanyActivity company = next(OfficeApplyCompanyActivity.class);
        View page = root(company);
        waitText(page, "中性笔");
        waitText(page, "A4复印纸");
        click(company, R.id.ll_supply_type);
        // The popup grid gets no size in the test, so it is measured and laid out by hand; until
        // then it has no child views for tap to find.
        GridView types = (GridView) popup().findViewById(R.id.fullGridView);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        tap(types, "纸品");
        // Choosing a type reloads the list, so the pen disappears and only paper items remain.
        waitUntil(() -> find(page, "中性笔") == null);
        tap(page, "A4复印纸");
        assertEquals("500张/包。", text(next(OfficeSuppliesDetailActivity.class), R.id.tv_instruction));
    }
}
