/*
 * Holds an SDK error as a code string plus readable text, and provides the code constants and
 * static helpers that load localized messages. Each helper looks up a string resource id by name
 * through MResource, using the context held by the LIVChatData singleton, and reads the text with
 * Context.getString. Callers such as CloseChattingModule join two helper texts with ":" to build
 * an error's content. The singleton's context must be set before any helper is called.
 */
package com.lornetec.live800lib.live800sdk.error;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

public class LIVError {


    /**
     * 调用方法错误
     */
    public static final String CALL_WRONG_METHOD_ERROR = "19995";

    /**
     * 获取设置时无网络：http请求返回为空
     */
    public static final String GET_INFO_RESPONSE_EMPTY_ERROR = "19981";

    /**
     * 获取设置时code为-1
     */
    public static final String GET_INFO_RESPONSE_NO_CODE_ERROR = "19982";

    /**
     * 网络有返回，但是返回数据为空
     */
    public static final String NETWORK_RESPONSE_EMPTY_ERROR = "19996";

    /**
     * 文件IO错误
     */
    public static final String FILE_IO_ERROR = "19997";

    /**
     * json格式错误
     */
    public static final String JSON_FORMAT_ERROR = "19998";

    /**
     * 没网错误
     */
    public static final String NO_NETWORK_ERROR = "19999";

    /**
     * 没客服错误
     */
    public static final String NO_SERVICE_ERROR = "19994";

    /**
     * One of the numeric-string constants above, e.g. "19995"; compare it with equals, not ==.
     */
    private String code;
    /**
     * Readable message, often two helper texts joined, e.g. wrong-method text + ":" + robot-state
     * text.
     */
    private String content;

    /**
     * Both values are stored as given; null is accepted and shows up as "null" in toString.
     */
    public LIVError(String code, String content) {
        this.code = code;
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // For example, code "19999" with content "x" prints as LIVError{code='x' order reversed}:
        // LIVError{code='19999', content='x'}.
        return "LIVError{" +
                "code='" + code + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * 获取服务器返回错误的描述
     */
    public static String getServerResponseDescriptionInfo() {
        // Every helper calls getContext twice. If that context is null, getString throws a
        // NullPointerException instead of returning text.
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "server_response_description"));
    }

    /**
     * 调用方法错误的描述
     */
    public static String getCallWrongMethodErrorInfo() {
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "wrong_method_is_called"));
    }

    /**
     * 获取设置时无网络：http请求返回为空
     */
    public static String getInfoEmptyErrorInfo() {
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "get_info_http_interface_returns_empty"));
    }

    /**
     * 获取设置时code为-1
     */
    public static String getInfoNoCodeErrorInfo() {
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "get_info_http_interface_cannot_get_code"));
    }

    /**
     * 获取服务器url地址失败的描述
     */
    public static String getCannotGetServerUrlInfo() {
        // The resource key read here refers to the file server URL.
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "cannot_get_file_server_url"));
    }

    /**
     * 文件IO错误
     */
    public static String getFileIOErrorInfo() {
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "file_io_exception"));
    }

    /**
     * json格式错误
     */
    public static String getJsonFormatErrorInfo() {
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "json_format_error"));
    }

    /**
     * 网络错误的描述
     */
    public static String getNoNetworkErrorInfo() {
        // Text that goes with NO_NETWORK_ERROR ("19999"); the resource key is "network_error".
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "network_error"));
    }

    /**
     * 无服务的错误描述
     */
    public static String getNoServiceErrorInfo() {
        // Text that goes with NO_SERVICE_ERROR ("19994").
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "no_service"));
    }

    /**
     * 机器人状态无法结束对话
     */
    public static String getRobotStateCannotEndChatInfo() {
        // Used by CloseChattingModule as the suffix after the wrong-method text when the service
        // type is "1".
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "robot_state_and_cannot_end_chat"));
    }

    /**
     * 无客服状态不能结束对话
     */
    public static String getNoServiceCannotEndChatInfo() {
        // Used as the suffix when the type passed to close a chat is null or empty.
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "no_service_and_cannot_end_chat"));
    }

    /**
     * 当前对话状态，暂无法知晓
     */
    public static String getCurrentServiceStatusUnknownInfo() {
        // Used as the suffix for any type other than "1" or "2".
        return LIVChatData.getInstance().getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "current_status_unknown"));
    }
}
