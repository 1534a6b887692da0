/*
 * Turns Retrofit response bodies into the declared result type and unwraps a server envelope that
 * carries "code" and "data". convert reads the text and parses it either as a whole ApiResponse or
 * as an envelope whose data is returned. Any envelope first goes through handleStatusCode, which
 * may show UI and throw ApiException2. A JSON-null "data" gets a placeholder; other bodies fall
 * back to String, JSONObject, JSONArray or a generic JSON decode. rawType, taken from the declared
 * type, decides every branch.
 */
package app.net.gson;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ToastHelper;
import app.coroutine.AndroidUtilsKt;
import app.coroutine.TextUtilsKt;
import app.lifecycle.ActivityStack;
import app.media.JsonCodec;
import app.media.Logger;
import app.network.api.model.ApiException2;
import app.network.api.model.ApiResponse;
import app.ui.dialog.DialogHelper;
import app.update.UpdateChecker;

import com.blankj.utilcode.util.ToastUtils;
import com.syravel.chat.App;
import com.syravel.chat.R;
import com.syravel.chat.module.mine.MyGoldCoinActivity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义response解析器
 */
public final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
	public final Type type;
	public final Type rawType;
	public final TypeAdapter<T> adapter;

	public final String errorSuffix;

	public GsonResponseConverter(Gson gson, Type type, TypeAdapter<T> adapter,
		String errorSuffix) {
		this.type = type;
		this.errorSuffix = errorSuffix;
		this.adapter = adapter;
		// The raw class drops generic arguments, for example List<User> gives List, so the
		// branches can compare classes.
		rawType = $Gson$Types.getRawType(type);
	}

	@SuppressWarnings("ThrowableNotThrown")
	@Override
	public T convert(ResponseBody value) throws IOException {
		Charset charset = getCharset(value);
		// The body is read once here, and every later branch works on this string.
		String body = value.source().readString(charset);
		// 直接返回完整的响应对象
		if (rawType == ApiResponse.class) {
			final ApiResponse apiResponse = (ApiResponse) JsonCodec.fromJson(body, type);
			try {
				JSONObject jsonObject = new JSONObject(body);
				// A missing "data" key is ignored in this branch.
				apiResponse.setRawData(jsonObject.getString("data"));
			} catch (JSONException ignored) {
			}
			handleStatusCode(apiResponse);
			value.close();
			return (T) apiResponse;
		}
		// Only bodies whose first value is a JSON object take this path; arrays and bare strings
		// go on to the type checks.
		if (isJsonObject(body)) {
			try {
				JSONObject jsonObject = new JSONObject(body);
				ApiResponse apiResponse = null;
				// Without a "code" key no envelope is built, though a null "data" still yields a
				// placeholder below.
				if (jsonObject.has("code")) {
					apiResponse = (ApiResponse) JsonCodec.fromJson(body, ParameterizedTypeImpl.create(ApiResponse.class,
						type)); // 注意这里解析data时取的类型应该是泛型参数的类型而不是rawType，
					// 否则集合类型在经过上面Converter转换既会被解析为List<LinkedTreeMap>，而不是 List<SomeType>;
					apiResponse.setRawData(jsonObject.getString("data"));
					// The setRawData call above throws when "data" is missing, which surfaces as
					// an IOException; status handling always runs before any data is returned.
					handleStatusCode(apiResponse);
				}
				// The null check comes before returning data, so callers get values such as "" or
				// an empty list instead of null.
				T t = convertNullData(jsonObject);
				if (t != null) {
					value.close();
					return t;
				}
				if (apiResponse != null) {
					value.close();
					return (T) apiResponse.getData(); //返回data域的数据给service

				}
			} catch (JSONException e) {
				value.close();
				// Any JSON failure is reported as a bare IOException with no message.
				throw new IOException();
			}
		}
		if (rawType == String.class) {
			return (T) body;
		}
		if (rawType == JSONObject.class) {
			try {
				return (T) new JSONObject(body);
			} catch (JSONException e) {
				// A parse failure is only printed, and control falls through to defaultConvert.
				e.printStackTrace();
			}
		}
		if (rawType == JSONArray.class) {
			try {
				return (T) new JSONArray(body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return defaultConvert(body);
	}

	/**
	 * 需要排除一些对象 :
	 * 1. Object 格式的 类型
	 * 2. String 格式的 类型
	 * 3. int/Integer 格式的类型
	 * 4. boolean/Boolean 格式的类型
	 * 5. long/Long 格式的类型
	 * 6. list 格式的类型
	 * 7. linkedList 格式的类型
	 * <p>
	 * 处理以上对象 返回空字符串或者空容器
	 * 其他对象的话则 给其增加一个键值对来处理 使其不影响正常的解析流程
	 *
	 * @param object json转化而成的JSONObject
	 * @return data域为null 则返回处理后的json 所对应的实例
	 */
	public final T convertNullData(JSONObject object) throws IOException {
		// Applies only when "data" exists and is JSON null; a missing key returns null so that
		// convert carries on.
		boolean isDataNull = object.has("data") && object.isNull("data");
		if (!isDataNull) return null;
		if (rawType == Object.class) {
			AndroidUtilsKt.logMessage("Object class", "Nimbus");
			return (T) JSONObject.NULL;
		}
		if (rawType == String.class) {
			AndroidUtilsKt.logMessage("String class", "Nimbus");
			return (T) "";
		}
		if (rawType == int.class || type == Integer.class) {
			AndroidUtilsKt.logMessage("int class", "Nimbus");
			// The adapter decodes literal JSON, for example "0" gives 0 for int or Integer.
			return adapter.fromJson("0");
		}
		if (rawType == boolean.class || type == Boolean.class) {
			AndroidUtilsKt.logMessage("boolean class", "Nimbus");
			return adapter.fromJson("false");
		}
		if (rawType == long.class || type == Long.class) {
			AndroidUtilsKt.logMessage("long class", "Nimbus");
			return adapter.fromJson("0");
		}
		if (rawType == List.class || rawType == ArrayList.class) {
			AndroidUtilsKt.logMessage("List class", "Nimbus");
			return adapter.fromJson("[]");
		}
		if (rawType == LinkedList.class) {
			AndroidUtilsKt.logMessage("LinkedList class", "Nimbus");
			return adapter.fromJson("[]");
		}

		// Other types get an object with one unrelated key, so Gson's reflective adapter builds an
		// instance with default field values instead of null.
		return adapter.fromJson("{\"GsonConvertResponseNullKey9527\":\"GsonConvertResponseNullValue9527\"}");

	}

	public T defaultConvert(String body) throws IOException {
		Logger.log("defaultConvert");
		return TextUtilsKt.fromJsonTypeSafely(body, type);
	}

	public final Charset getCharset(ResponseBody value) {
		MediaType contentType = value.contentType();
		if (contentType != null) {
			// A declared charset wins, for example "application/json; charset=GBK"; otherwise
			// UTF-8 is used.
			return contentType.charset(StandardCharsets.UTF_8);
		}
		return StandardCharsets.UTF_8;
	}

	/**
	 * 处理状态码
	 */
	public final void handleStatusCode(ApiResponse apiResponse2) throws IOException {
		if (apiResponse2 == null) {
			return;
		}
		// Responses without a code skip all handling.
		if (TextUtils.isEmpty(apiResponse2.getCode())) {
			return;
		}

		switch (apiResponse2.getCode()) {
			case "001000":
				// 失效错误--Token
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
							App.Companion.getInstance().logout();
							ActivityStack.finishAll();
							ToastUtils.showShort(R.string.login_expiration);
						}
					}
				});
				break;
			case "100100":
				//版本更新
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The update check runs only if the top activity is alive, and the cast
						// expects an AppCompatActivity; conversion continues.
						if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(ActivityStack.getTopActivity())) {
							UpdateChecker.checkForUpdate((AppCompatActivity) ActivityStack.getTopActivity());
						}
					}
				});
				break;
			case "100000":
			case "10021000":
			case "111000":
				// These codes show the message and then throw ApiException2 with the message, raw
				// data and code, so the caller never receives data.
				ToastUtils.showShort(apiResponse2.getMsg());
				String exception_message = apiResponse2.getMsg() + extraMessage(errorSuffix);
				throw new ApiException2(exception_message, apiResponse2.getRawData(), apiResponse2.getCode());

			case "111001":
				// Shows a toast only; the data is still returned.
				ToastHelper.showToast(apiResponse2.getMsg());
				break;

			case "111011":
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The dialog is handed to the UI thread and may appear after the throw
						// below has already left convert.
						DialogHelper.showDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
							"",
							apiResponse2.getMsg(),
								(dialog, which) -> {
								if (dialog != null) {
									dialog.dismiss();
								}
							}).show();
					}
				});
				String exception_message_111011 = apiResponse2.getMsg() + extraMessage(errorSuffix);
				throw new ApiException2(exception_message_111011, apiResponse2.getRawData(), apiResponse2.getCode());

			case "111101":
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MyGoldCoinActivity.Companion.buildPostcard("/mine/MyGoldCoinActivity")
							.navigation();

						ToastHelper.showToast(apiResponse2.getMsg());
					}
				});
				String exception_message_111101 = apiResponse2.getMsg() + extraMessage(errorSuffix);
				throw new ApiException2(exception_message_111101, apiResponse2.getRawData(), apiResponse2.getCode());

			case "101000":
				// Fails with no UI at all.
				String exception_message1 = apiResponse2.getMsg() + extraMessage(errorSuffix);
				throw new ApiException2(exception_message1, apiResponse2.getRawData(), apiResponse2.getCode());
			default:
				break;
		}
	}

	/**
	 * 判断字符串是否为json对象
	 */
	public final Boolean isJsonObject(String tested) {
		if (TextUtils.isEmpty(tested)) return false;
		try {
			// Only the first value is examined, for example "[1]" yields a JSONArray and so false.
			Object json = new JSONTokener(tested).nextValue();
			return json instanceof JSONObject;
		} catch (JSONException e) {
			return false;
		}
	}

	public final String extraMessage(String errorSuffix) {
		// Ignores its argument and always returns "", so exception messages equal the server
		// message.
		return "";
	}

}
