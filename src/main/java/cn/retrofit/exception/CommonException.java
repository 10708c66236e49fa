/*
 * Carries a numeric error code and a message for a failed network request, and optionally the
 * server's reply envelope. Codes without their own text fall to the generic unknown-error message,
 * and that includes 4 and every server code.
 */
package cn.retrofit.exception;

/**
 * 网络请求的统一异常。errCode：1 HTTP错误，2 解析错误，4 其他错误，5 无法解析主机，6 超时，7 连接失败；
 * 其余为服务端返回的错误码（1001 登录失效）。
 */
public class CommonException extends RuntimeException {
    private final int errCode;
    /**
     * Only the two constructors that take a reply set this, and it is null otherwise. The net
     * ResponseModel fits here because it extends this type.
     */
    private cn.retrofit.net2.ResponseModel responseModel2;

    public CommonException(int errCode) {
        this(errCode, defaultMessage(errCode));
    }

    public CommonException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public CommonException(int errCode, String msg, cn.retrofit.net.ResponseModel responseModel) {
        this(errCode, msg);
        this.responseModel2 = responseModel;
    }

    /**
     * 服务端返回失败时，保留返回的错误码、信息和数据
     */
    public CommonException(cn.retrofit.net2.ResponseModel responseModel) {
        // Both code and message come from the reply, so getErrCode returns the server's code.
        this(responseModel.getErrorCode(), responseModel.getMsg());
        this.responseModel2 = responseModel;
    }

    private static String defaultMessage(int errCode) {
        switch (errCode) {
            case 1:
                return "网络请求失败";
            case 2:
                return "数据解析错误";
            case 5:
                return "无法连接到服务器，请检查网络";
            case 6:
                return "网络连接超时";
            case 7:
                return "网络连接失败";
            default:
                return "未知错误";
        }
    }

    public int getErrCode() {
        return errCode;
    }

    public cn.retrofit.net2.ResponseModel getResponseModel2() {
        return responseModel2;
    }
}
