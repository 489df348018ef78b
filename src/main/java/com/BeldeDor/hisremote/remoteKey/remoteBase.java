/*
 * Holds the default key-code string for each remote-control button in a protected field and
 * exposes it through a matching getter. The fields are initialised at declaration, so a subclass
 * constructor can reassign any of them after super(), and every getter then returns the new value.
 * Several buttons share a code, so callers that compare the returned strings cannot tell those
 * buttons apart.
 */
package com.BeldeDor.hisremote.remoteKey;

public class remoteBase
{
	/**
	 * Each value is the key-code string its matching getter returns; none is null unless a
	 * subclass assigns null.
	 */
	protected String Title_home_Button =  "KEY_HOME";
	protected String Title_mute_Button =  "KEY_MUTE";
	protected String bt_channelup =  "KEY_CHANNELUP";
	protected String bt_channeldown =  "KEY_CHANNELDOWN";
	protected String bt_voicedown =  "KEY_VOLUMEDOWN";
	protected String bt_voiceup =  "KEY_VOLUMEUP";

	protected String bt_return =  "KEY_RETURNS";
	protected String bt_menu =  "KEY_MENU";
	protected String bt_keydown =  "KEY_DOWN";
	protected String bt_keyleft =  "KEY_LEFT";
	protected String bt_keyright =  "KEY_RIGHT";
	protected String bt_keyup =  "KEY_UP";
	protected String bt_ok =  "KEY_OK";
	
	/**
	 * The standby button carries the power code rather than a code named after standby.
	 */
	protected String bt_standby_cursor =  "KEY_POWER";
	
	/**
	 * These hold the same codes as bt_return and bt_menu, so getBt_return2 and getBt_menu2 return
	 * the same strings as getBt_return and getBt_menu.
	 */
	protected String bt_return2 =  "KEY_RETURNS";
	protected String bt_menu2 =  "KEY_MENU";
	
	protected String bt_multimedia =  "KEY_3DS";
    protected String bt_tvkeeper =  "KEY_TVS";
    protected String bt_signalsorce =  "KEY_SOURCES";
    
    protected String bt_key0 =  "KEY_0";
    protected String bt_key1 =  "KEY_1";
    protected String bt_key2 =  "KEY_2";
    protected String bt_key3 =  "KEY_3";
    protected String bt_key4 =  "KEY_4";
    protected String bt_key5 =  "KEY_5";
	protected String bt_key6 =  "KEY_6";
    protected String bt_key7 =  "KEY_7";
    protected String bt_key8 =  "KEY_8";
    protected String bt_key9 =  "KEY_9";
    
    /**
     * bt_scrdisplay and bt_xing both map to KEY_INFO, while bt_backwatch, bt_jing and bt_alternate
     * all map to KEY_ALTERNATES.
     */
    protected String bt_scrdisplay =  "KEY_INFO";
    protected String bt_backwatch =  "KEY_ALTERNATES";
    
    protected String bt_xing =  "KEY_INFO";
    protected String bt_jing =  "KEY_ALTERNATES";
    
    protected String bt_keyA =  "KEY_RED";
    protected String bt_keyB =  "KEY_GREEN";
    protected String bt_keyC =  "KEY_YELLOW";
    protected String bt_keyD =  "KEY_BLUE";
    
    /**
     * These mouse-key codes are separate from the arrow-pad bt_keyleft and bt_keyright, which use
     * KEY_LEFT and KEY_RIGHT.
     */
    protected String bt_right =  "KEY_RIGHTMOUSEKEYS";
    protected String bt_left =  "KEY_LEFTMOUSEKEYS";
    
    protected String bt_setting =  "KEY_RESTS";
    protected String bt_alternate =  "KEY_ALTERNATES";
    

	
	/**
	 * This is the only getter whose name starts with get_. It and getTitle_mute_Button read the
	 * Title_ fields; the rest read bt_ fields.
	 */
	public String get_Title_home_Button() {
		return Title_home_Button;
	}

	public String getTitle_mute_Button() {
		return Title_mute_Button;
	}

	
	public String getBt_channelup() {
		return bt_channelup;
	}

	public String getBt_channeldown() {
		return bt_channeldown;
	}

	
	public String getBt_key0() {
		return bt_key0;
	}

	public String getBt_key1() {
		return bt_key1;
	}

	public String getBt_key2() {
		return bt_key2;
	}

	public String getBt_key3() {
		return bt_key3;
	}

	public String getBt_key4() {
		return bt_key4;
	}

	public String getBt_key5() {
		return bt_key5;
	}

	/**
	 * The key getters are not in numeric order here (7 comes before 6), but each still returns its
	 * own field.
	 */
	public String getBt_key7() {
		return bt_key7;
	}

	public String getBt_key6() {
		return bt_key6;
	}

	public String getBt_key8() {
		return bt_key8;
	}

	public String getBt_key9() {
		return bt_key9;
	}

	public String getBt_keyB() {
		return bt_keyB;
	}

	public String getBt_keyA() {
		return bt_keyA;
	}

	public String getBt_keyC() {
		return bt_keyC;
	}

	public String getBt_keyD() {
		return bt_keyD;
	}

	public String getBt_multimedia() {
		return bt_multimedia;
	}
	
	public String getBt_backwatch() {
		return bt_backwatch;
	}

	
	public String getBt_xing() {
		return bt_xing;
	}

	public String getBt_jing() {
		return bt_jing;
	}

	
	public String getBt_ok() {
		return bt_ok;
	}

	public String getBt_return() {
		return bt_return;
	}

	public String getBt_return2() {
		return bt_return2;
	}

	public String getBt_keydown() {
		return bt_keydown;
	}

	public String getBt_keyright() {
		return bt_keyright;
	}

	public String getBt_keyleft() {
		return bt_keyleft;
	}

	public String getBt_keyup() {
		return bt_keyup;
	}

	public String getBt_menu() {
		return bt_menu;
	}

	public String getBt_menu2() {
		return bt_menu2;
	}

	public String getBt_signalsorce() {
		return bt_signalsorce;
	}

	public String getBt_scrdisplay() {
		return bt_scrdisplay;
	}

	public String getBt_standby_cursor() {
		return bt_standby_cursor;
	}

	public String getBt_tvkeeper() {
		return bt_tvkeeper;
	}

	public String getBt_voicedown() {
		return bt_voicedown;
	}

	public String getBt_voiceup() {
		return bt_voiceup;
	}
	
	public String getBt_right() {
		return bt_right;
	}

	public String getBt_left() {
		return bt_left;
	}
	
	public String getBt_setting() {
		return bt_setting;
	}

	public String getBt_alternate() {
		return bt_alternate;
	}
}
