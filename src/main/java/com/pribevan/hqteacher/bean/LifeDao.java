package com.pribevan.hqteacher.bean;

/**
 * Holds one goods line: unit price, total price, name and quantity, all as strings, so nothing
 * here checks that the total equals price times quantity.
 */
public class LifeDao {
	private String goodsamt;// 商品单价
	private String amtsum;// 商品总价
	private String goodstitle;// 商品名称
	private String goodsnum;// 商品数量

	public String getGoodsamt() {
		return goodsamt;
	}

	public void setGoodsamt(String goodsamt) {
		this.goodsamt = goodsamt;
	}

	public String getAmtsum() {
		return amtsum;
	}

	public void setAmtsum(String amtsum) {
		this.amtsum = amtsum;
	}

	public String getGoodstitle() {
		return goodstitle;
	}

	public void setGoodstitle(String goodstitle) {
		this.goodstitle = goodstitle;
	}

	public String getGoodsnum() {
		return goodsnum;
	}

	public void setGoodsnum(String goodsnum) {
		this.goodsnum = goodsnum;
	}

}
