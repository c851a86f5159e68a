/*
 * Turns a failed ApiResult into a logged error and a message fit for display. handleError forces
 * the code to 0, records the error in a new file under AppState.logDir and in AppLogger, then
 * picks the message by exception type.
 */
package com.galtelix.carwash.merchants.http;

import android.content.Context;

import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.util.logging.LogFileWriter;
import com.galtelix.carwash.merchants.util.logging.Logger;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.apache.http.HttpException;

/**
 * 错误处理委派
 *
 */
public class ErrorReporter {

	private static final String TAG = LogFileWriter.class.getName();


	public static void handleError(Context context, ApiResult<?> result) {
		// A result still marked 1 would otherwise be sent as a success by sendResult.
		if(result.getCode()==1)//当前success状态修改为failure状态
			result.setCode(0);
		Throwable e=result.getError();
		if(e==null){
			e=new DException("未知错误");
			result.setError(e);
		}
		//保存至log日志中
		saveLogFile(result.getTag()+" :\n\n"+result.getError().toString());

		AppLogger.log(result.getTag()+" : \n\n"+Arrays.toString(e.getStackTrace()));

		String eCName = e.getClass().getName();
		// Order matters. A DException keeps its own text, and the network exception types map to
		// one fixed text. Anything else keeps a message that is already set, such as one parsed
		// from msg before gson failed. Only a null message gets the unknown-error text plus the
		// exception's message.
		if(e instanceof DException ){
			//抛出业务异常 直接取出message
			result.setMessage(e.getMessage());
		}else if(e instanceof HttpException){
			result.setMessage("网络问题");
		}else if(eCName.startsWith("java.net") || eCName.startsWith("org.apache.http")
				|| e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof EOFException){
			//归为网络问题
			result.setMessage("网络问题");
		}
		else{
			if(result.getMessage()==null){
				result.setMessage("未知错误\r\n"+e.getMessage());
			}
		}
	}
	/**
	 * @param msg
	 *            日志工作中需要打印到日志中的事件描述
	 * @return 是否写入成功
	 */
	public static boolean saveLogFile(String msg) {
		try {
			File dir = new File(AppState.logDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The millisecond timestamp names a new file per call; two calls in the same
			// millisecond append to one file, because the stream opens in append mode.
			File file = new File(dir, "httpfailure"
					+ System.currentTimeMillis() + ".txt");

			if (!file.exists()) {
				file.createNewFile();
			}

			try (FileOutputStream os = new FileOutputStream(file, true)) {
				os.write(msg.getBytes("UTF-8"));
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, "saveLogFile2Internal failed!");
			return false;
		}
	}

}
