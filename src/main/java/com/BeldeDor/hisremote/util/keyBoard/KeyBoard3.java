/*
 * Fills in a digits-and-symbols layout on the same slot grid as KeyBoard1. Row 1 holds the digits
 * 1 to 0, rows 2 and 3 hold symbols, and row 4 keeps space between two outer slots.
 */
package com.BeldeDor.hisremote.util.keyBoard;

/**
 * 虚拟键盘 3类型
 *
 */
public class KeyBoard3 extends KeyBoardBase {

	public KeyBoard3(){	
		m_key_1_1_Name = "1";			m_key_1_1_Code = "KEY_1";
		m_key_1_2_Name = "2";			m_key_1_2_Code = "KEY_2";
		m_key_1_3_Name = "3";			m_key_1_3_Code = "KEY_3";
		m_key_1_4_Name = "4";			m_key_1_4_Code = "KEY_4";
		m_key_1_5_Name = "5";			m_key_1_5_Code = "KEY_5";
		m_key_1_6_Name = "6";			m_key_1_6_Code = "KEY_6";
		m_key_1_7_Name = "7";			m_key_1_7_Code = "KEY_7";
		m_key_1_8_Name = "8";			m_key_1_8_Code = "KEY_8";
		m_key_1_9_Name = "9";			m_key_1_9_Code = "KEY_9";
		m_key_1_10_Name = "0";			m_key_1_10_Code = "KEY_0";
		m_key_1_11_Name = "";			m_key_1_11_Code = "KEY_BACKSPACE";
		
		// A shifted symbol's code is the code of the key it sits on in the US layout plus UP: ! is
		// shifted 1, giving KEY_1UP, and ? is shifted slash, giving KEY_SLASHUP.
		m_key_2_1_Name = "!";			m_key_2_1_Code = "KEY_1UP";
		m_key_2_2_Name = "@";			m_key_2_2_Code = "KEY_2UP";
		m_key_2_3_Name = "#";			m_key_2_3_Code = "KEY_3UP";
		m_key_2_4_Name = "$";			m_key_2_4_Code = "KEY_4UP";
		m_key_2_5_Name = "%";			m_key_2_5_Code = "KEY_5UP";
		m_key_2_6_Name = "^";			m_key_2_6_Code = "KEY_6UP";
		m_key_2_7_Name = "&";			m_key_2_7_Code = "KEY_7UP";
		m_key_2_8_Name = "*";			m_key_2_8_Code = "KEY_8UP";
		m_key_2_9_Name = "?";			m_key_2_9_Code = "KEY_SLASHUP";
		m_key_2_10_Name = "";		    m_key_2_10_Code = "KEY_ENTER";
		
		
		m_key_3_1_Name = "";			m_key_3_1_Code = "";
		// Row 3 mixes plain and UP codes: - and = use KEY_MINUS and KEY_EQUAL, while _ and + use
		// their UP forms.
		m_key_3_2_Name = "-";			m_key_3_2_Code = "KEY_MINUS";
		m_key_3_3_Name = "_";			m_key_3_3_Code = "KEY_MINUSUP";
		m_key_3_4_Name = "+";			m_key_3_4_Code = "KEY_EQUALUP";
		m_key_3_5_Name = "=";			m_key_3_5_Code = "KEY_EQUAL";
		m_key_3_6_Name = "(";			m_key_3_6_Code = "KEY_9UP";
		m_key_3_7_Name = ")";			m_key_3_7_Code = "KEY_0UP";
		m_key_3_8_Name = "/";			m_key_3_8_Code = "KEY_SLASH";
		m_key_3_9_Name = ",";			m_key_3_9_Code = "KEY_COMMA";
		m_key_3_10_Name = ".";			m_key_3_10_Code = "KEY_DOT";
		m_key_3_11_Name = "";			m_key_3_11_Code = "";
		
		// The outer bottom slots are labelled ABC here instead of ?123, again with an empty code.
		m_key_4_1_Name = "ABC";			m_key_4_1_Code = "";
		m_key_4_2_Name = " ";			m_key_4_2_Code = "KEY_SPACE";
		m_key_4_3_Name = "ABC";			m_key_4_3_Code = "";
	}
	
}
