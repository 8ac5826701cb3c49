/*
 * Groups four string parameters for a fee record query, including a page and a page size; it only
 * stores them.
 */
package com.jalbetia.taihe.bean;

public class QueryFeeRecordSendBean
{
    private String ResID;
    private String CstID;
    /**
     * Page and PageSize are strings, so the class accepts any text, including non-numeric or
     * negative values. Nothing here parses or checks them.
     */
    private String Page;
    private String PageSize;

    public String getPageSize()
    {
        return PageSize;
    }

    public void setPageSize(String PageSize)
    {
        this.PageSize = PageSize;
    }

    public String getResID()
    {
        return ResID;
    }

    public void setResID(String ResID)
    {
        this.ResID = ResID;
    }

    public String getCstID()
    {
        return CstID;
    }

    public void setCstID(String CstID)
    {
        this.CstID = CstID;
    }

    public String getPage()
    {
        return Page;
    }

    public void setPage(String Page)
    {
        this.Page = Page;
    }
}
