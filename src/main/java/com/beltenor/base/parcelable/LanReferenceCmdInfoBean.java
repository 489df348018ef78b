/*
 * Carries the five strings of a TV command across AIDL as a Parcelable, stacked on the fields of
 * BaseNetWorkInfoBean. CREATOR rebuilds it through the private Parcel constructor, which must read
 * the fields in the same order that writeToParcel writes them.
 */
package com.beltenor.base.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV command (key, text input, voice, game start) for the LAN service: the class, type, param,
 * ctrl and value of the av/control query sent to getTo().
 */
public class LanReferenceCmdInfoBean extends BaseNetWorkInfoBean {

	private String cmdClass;
	private String cmdType;
	private String cmdParam;
	private String cmdCtrl;
	private String cmdValue;

	public LanReferenceCmdInfoBean() {
	}

	/**
	 * super(in) must come first so that the base fields are consumed before these five; if the
	 * order differs from writeToParcel, every string lands in the wrong field.
	 */
	private LanReferenceCmdInfoBean(Parcel in) {
		super(in);
		cmdClass = in.readString();
		cmdType = in.readString();
		cmdParam = in.readString();
		cmdCtrl = in.readString();
		cmdValue = in.readString();
	}

	public String getCmdClass() {
		return cmdClass;
	}

	public void setCmdClass(String cmdClass) {
		this.cmdClass = cmdClass;
	}

	public String getCmdType() {
		return cmdType;
	}

	public void setCmdType(String cmdType) {
		this.cmdType = cmdType;
	}

	public String getCmdParam() {
		return cmdParam;
	}

	public void setCmdParam(String cmdParam) {
		this.cmdParam = cmdParam;
	}

	public String getCmdCtrl() {
		return cmdCtrl;
	}

	public void setCmdCtrl(String cmdCtrl) {
		this.cmdCtrl = cmdCtrl;
	}

	public String getCmdValue() {
		return cmdValue;
	}

	public void setCmdValue(String cmdValue) {
		this.cmdValue = cmdValue;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base part is written first and the five strings follow in the constructor's order. A
		// new field must go at the same position in both methods.
		super.writeToParcel(dest, flags);
		dest.writeString(cmdClass);
		dest.writeString(cmdType);
		dest.writeString(cmdParam);
		dest.writeString(cmdCtrl);
		dest.writeString(cmdValue);
	}

	/**
	 * The generated IgrsBaseExporterLanService stub calls this only after reading a nonzero int,
	 * which marks a non-null bean.
	 */
	public static final Parcelable.Creator<LanReferenceCmdInfoBean> CREATOR = new Parcelable.Creator<LanReferenceCmdInfoBean>() {
		@Override
		public LanReferenceCmdInfoBean createFromParcel(Parcel in) {
			return new LanReferenceCmdInfoBean(in);
		}

		@Override
		public LanReferenceCmdInfoBean[] newArray(int size) {
			return new LanReferenceCmdInfoBean[size];
		}
	};
}
