/*
 * Collects ordered request parameters, each holding either a string value or a file, which
 * OKHttpUtil turns into query strings or form parts.
 */
package lib.okhttp.simple;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class RequestParam {
	private ArrayList<ParamKV> mParams;

	public RequestParam() {
		mParams = new ArrayList<ParamKV>();
	}

	/**
	 * A null value drops the entry, so the key is not sent at all; duplicate keys are kept as
	 * separate entries in insertion order.
	 */
	public void add(String k, String v) {
		if (v != null) {
			mParams.add(new ParamKV(k, v));
		}
	}

	/**
	 * File entries are stored without a null check and carry no string value.
	 */
	public void add(String k, File f) {
		mParams.add(new ParamKV(k, f));
	}

	public String getParamUrl() {
		return getParamUrl("");
	}

	/**
	 * Joins entries as key=value with '&' between them and adds no leading '?'; a null host counts
	 * as empty. For example, host "p?" with a=1 and b=2 gives "p?a=1&b=2".
	 */
	public String getParamUrl(String host) {
		ArrayList<RequestParam.ParamKV> ps = getParams();
		String url = host == null ? "" : host;
		for (int i = 0; i < ps.size(); i++) {
			RequestParam.ParamKV kv = ps.get(i);
			if (i == 0) {
				url += kv.getKey() + "=" + kv.getValue();
			} else {
				url += "&" + kv.getKey() + "=" + kv.getValue();
			}
		}
		return url;
	}

	/**
	 * Returns the internal list itself, so callers such as the addParams hook can add to it and
	 * the changes show in this object.
	 */
	public ArrayList<RequestParam.ParamKV> getParams() {
		return mParams;
	}

	/**
	 * The tag decides how buildPostRequest encodes an entry: STRING as a form field from value,
	 * FILE as a file part from file.
	 */
	public static class ParamKV implements Serializable {
		/**
		 * post参数类型，默认为string类型
		 */
		public static final int STRING = 1;
		/**
		 * post参数类型，文件参数类型
		 */
		public static final int FILE = 0;

		private String key;
		private String value;

		private File file;
		/**
		 * Defaults to STRING, so an entry made with the no-argument constructor counts as a string
		 * field until setTag changes it.
		 */
		private int tag = STRING;

		public ParamKV() {

		}

		public ParamKV(String key, String value) {
			this.tag = STRING;
			setKey(key);
			setValue(value);
		}

		public ParamKV(String key, File file) {
			this.tag = FILE;
			setKey(key);
			setFile(file);
		}

		public File getFile() {
			return file;
		}

		public String getKey() {
			return key;
		}

		public int getTag() {
			return tag;
		}

		public String getValue() {
			return value;
		}

		public void setFile(File file) {
			this.file = file;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setTag(int tag) {
			this.tag = tag;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
