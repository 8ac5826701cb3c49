package com.drasalin.interfaces;

import java.util.List;

/**
 * 分页列表接口的返回，BaseGetAutoUltraPullToRefresh 只通过它读结果
 */
public interface IPullToRefreshResponse {

    /** 请求是否成功 */
    boolean isSuccess();

    /** 本页数据 */
    List getList();
}
