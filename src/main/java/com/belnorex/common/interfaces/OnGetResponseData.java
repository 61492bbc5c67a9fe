/*
 * Callback contract through which a caller hands back response data as one string.
 */
package com.belnorex.common.interfaces;

/**
 * 接收返回的数据的接口
 */
public interface OnGetResponseData {

    void OnGetData(String data);
}
