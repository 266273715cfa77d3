/*
 * Mutable request bean for a payment-state update, carrying an admission-ticket number, menu id,
 * reqType, teacher id and a list of PayDao entries. Each private field has a plain getter and
 * setter that store values as given, with no checks, so null or empty values pass through
 * unchanged.
 */
package com.pribevan.hqteacher.bean;

import java.util.List;

/**
 * 修改缴费状态
 */
public class RequestParamsUpdateState extends BaseRequestParams{
    private String admittednoticeno;//准考证号
    private String menu_id;//菜单ID
    private String reqType;
    private String teacherid;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show up in this bean.
     */
    private List<PayDao> privateupdatepaylist;

    public List<PayDao> getPrivateupdatepaylist() {
        return privateupdatepaylist;
    }

    public void setPrivateupdatepaylist(List<PayDao> privateupdatepaylist) {
        this.privateupdatepaylist = privateupdatepaylist;
    }

    public String getAdmittednoticeno() {
        return admittednoticeno;
    }

    public void setAdmittednoticeno(String admittednoticeno) {
        this.admittednoticeno = admittednoticeno;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }



}
