package cn.fennevik.rxretrofit.api;

import cn.retrofit.net.ResponseModel;

/**
 * 只关心成功与否的接口返回
 */
public class ResultModel extends ResponseModel<Object> {
}
