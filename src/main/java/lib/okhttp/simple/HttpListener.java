package lib.okhttp.simple;

/**
 * http请求监听
 */
public class HttpListener {

    /**
     * 发生异常
     */
    public void onException(CallMessage callMessage, Throwable t) {
    }

    /**
     * http请求成功时
     *
     * @param json 响应内容
     */
    public void onHttpSuccess(CallMessage callMessage, String json) {
    }

    /**
     * 请求中进度
     *
     * @param so         已接收大小
     * @param totalCount 总大小
     * @param done       是否完成
     */
    public void onRequestProgress(long so, long totalCount, boolean done) {
    }

    /**
     * 加载成功
     *
     * @param savePath 保存路径
     */
    public void onLoadFileDone(String savePath) {
    }

    /**
     * 加载中进度
     *
     * @param so         已接收大小
     * @param totalCount 总大小
     * @param done       是否完成
     */
    public void onResponseProgress(long so, long totalCount, boolean done) {
    }
}
