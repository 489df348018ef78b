package com.BeldeDor.hisremote.util.keyBoard;

/**
 * Fills the four key rows: 11 keys in row one, 10 in row two, 11 in row three and 3 in row four.
 */
public class KeyBoard4 extends KeyBoardBase {
	public KeyBoard4(){
		m_key_1_1_Name = "1";
		m_key_1_1_Code = "KEY_1";
		
		m_key_1_2_Name = "2";
		m_key_1_2_Code = "KEY_2";
		
		m_key_1_3_Name = "3";
		m_key_1_3_Code = "KEY_3";
		
		m_key_1_4_Name = "4";
		m_key_1_4_Code = "KEY_4";
		
		m_key_1_5_Name = "5";
		m_key_1_5_Code = "KEY_5";
		
		m_key_1_6_Name = "6";
		m_key_1_6_Code = "KEY_6";
		
		m_key_1_7_Name = "7";
		m_key_1_7_Code = "KEY_7";
		
		m_key_1_8_Name = "8";
		m_key_1_8_Code = "KEY_8";
		
		m_key_1_9_Name = "9";
		m_key_1_9_Code = "KEY_9";
		
		m_key_1_10_Name = "0";
		m_key_1_10_Code = "KEY_0";
		
		m_key_1_11_Name = "";
		m_key_1_11_Code = "KEY_BACKSPACE";
		
		// Codes ending in UP are the shifted symbol of a base key, so "~" takes KEY_GRAVEUP while
		// "`" takes KEY_GRAVE.
		m_key_2_1_Name = "~";
		m_key_2_1_Code = "KEY_GRAVEUP";
		
		m_key_2_2_Name = "`";
		m_key_2_2_Code = "KEY_GRAVE";
		
		m_key_2_3_Name = "[";
		m_key_2_3_Code = "KEY_LEFTBRACE";
		
		m_key_2_4_Name = "]";
		m_key_2_4_Code = "KEY_RIGHTBRACE";
		
		m_key_2_5_Name = "{";
		m_key_2_5_Code = "KEY_LEFTBRACEUP";
		
		m_key_2_6_Name = "}";
		m_key_2_6_Code = "KEY_RIGHTBRACEUP";
		
		m_key_2_7_Name = "|";
		m_key_2_7_Code = "KEY_BACKSLASHUP";
		
		m_key_2_8_Name = "*";
		m_key_2_8_Code = "KEY_8UP";
		
		m_key_2_9_Name = "?";
		m_key_2_9_Code = "KEY_SLASHUP";
		
		m_key_2_10_Name = "";
		m_key_2_10_Code = "KEY_ENTER";
		
		// Slots 3_1 and 3_11 keep both name and code empty; the two ABC slots below have a label
		// but an empty code.
		m_key_3_1_Name = "";
		m_key_3_1_Code = "";
		
		m_key_3_2_Name = "<";
		m_key_3_2_Code = "KEY_COMMAUP";
		
		m_key_3_3_Name = ">";
		m_key_3_3_Code = "KEY_DOTUP";
		
		m_key_3_4_Name = ":";
		m_key_3_4_Code = "KEY_SEMICOLONUP";
		
		m_key_3_5_Name = ";";
		m_key_3_5_Code = "KEY_SEMICOLON";
		
		m_key_3_6_Name = "\"";
		m_key_3_6_Code = "KEY_APOSTROPHEUP";
		
		m_key_3_7_Name = "'";
		m_key_3_7_Code = "KEY_APOSTROPHE";
		
		m_key_3_8_Name = "/";
		m_key_3_8_Code = "KEY_SLASH";
		
		m_key_3_9_Name = ",";
		m_key_3_9_Code = "KEY_COMMA";
		
		m_key_3_10_Name = ".";
		m_key_3_10_Code = "KEY_DOT";
		
		m_key_3_11_Name = "";
		m_key_3_11_Code = "";
		
		m_key_4_1_Name = "ABC";
		m_key_4_1_Code = "";
		
		// The label is a single space, not an empty string, so this key is not blank like the
		// unlabelled slots.
		m_key_4_2_Name = " ";
		m_key_4_2_Code = "KEY_SPACE";
		
		m_key_4_3_Name = "ABC";
		m_key_4_3_Code = "";
	}
}
