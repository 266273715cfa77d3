/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable of the raw response body;
 * POST paths sit under freshmenWeb, while getApk takes a full URL that replaces the base.
 */
package com.pribevan.hqshcool.client.interfaces;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 接口
 * */
public interface PribevanServiceInterface {
	@POST("freshmenWeb/{mpath}")
	Observable<ResponseBody> requestServer(@Path("mpath") String mpath,@Body String body);
    
	@POST("freshmenWeb/{mpath}/{ypath}")
	Observable<ResponseBody> requestServer2(@Path("mpath") String mpath,@Path("ypath") String ypath,@Body String body);
	
	@GET("")
	Observable<ResponseBody> getApk(@Url String fileUrl);
	
	/**
	 * Same endpoint as requestServer with mpath set to mainBusiness.
	 */
	@POST("freshmenWeb/mainBusiness")
	Observable<ResponseBody> getUpDateApp(@Body String body);
}
