/*
 * goodslist stays null when the answer omits it, which is why LifeDetailActivity checks it before
 * appending.
 */
package com.pribevan.hqteacher.bean;

import java.util.List;

/**
 * 生活用品查询返回实体
 */
public class ResponseParamsLife extends BaseResponseParams {
	private List<LifeDao> goodslist;

	public List<LifeDao> getGoodslist() {
		return goodslist;
	}

	public void setGoodslist(List<LifeDao> goodslist) {
		this.goodslist = goodslist;
	}
}
