/*
 * Fills in a lowercase letter layout in which each key slot gets a display label (Name) and a
 * key-code string (Code). The slots are arranged in four rows of 11, 10, 11 and 3.
 */
package com.BeldeDor.hisremote.util.keyBoard;

/**
 * 虚拟键盘 1类型
 *
 */
public class KeyBoard1 extends KeyBoardBase{

	public  KeyBoard1()	{

		m_key_1_1_Name = "q";			m_key_1_1_Code = "KEY_Q";
	 	m_key_1_2_Name = "w";			m_key_1_2_Code = "KEY_W";
		m_key_1_3_Name = "e";			m_key_1_3_Code = "KEY_E";
		m_key_1_4_Name = "r";			m_key_1_4_Code = "KEY_R";
		m_key_1_5_Name = "t";			m_key_1_5_Code = "KEY_T";
		m_key_1_6_Name = "y";			m_key_1_6_Code = "KEY_Y";
		m_key_1_7_Name = "u";			m_key_1_7_Code = "KEY_U";
		m_key_1_8_Name = "i";			m_key_1_8_Code = "KEY_I";
		m_key_1_9_Name = "o";			m_key_1_9_Code = "KEY_O";
		m_key_1_10_Name = "p";			m_key_1_10_Code = "KEY_P";
		// Backspace, and Enter at row 2 slot 10, have an empty label but a real code.
		m_key_1_11_Name = "";			m_key_1_11_Code = "KEY_BACKSPACE";
		
		m_key_2_1_Name = "a";			m_key_2_1_Code = "KEY_A";
		m_key_2_2_Name = "s";			m_key_2_2_Code = "KEY_S";
		m_key_2_3_Name = "d";			m_key_2_3_Code = "KEY_D";
		m_key_2_4_Name = "f";			m_key_2_4_Code = "KEY_F";
		m_key_2_5_Name = "g";			m_key_2_5_Code = "KEY_G";
		m_key_2_6_Name = "h";			m_key_2_6_Code = "KEY_H";
		m_key_2_7_Name = "j";			m_key_2_7_Code = "KEY_J";
		m_key_2_8_Name = "k";			m_key_2_8_Code = "KEY_K";
		m_key_2_9_Name = "l";			m_key_2_9_Code = "KEY_L";
		m_key_2_10_Name = "";		    m_key_2_10_Code = "KEY_ENTER";
		
		// Row 3's first and last slots have both label and code empty.
		m_key_3_1_Name = "";			m_key_3_1_Code = "";
		m_key_3_2_Name = "z";			m_key_3_2_Code = "KEY_Z";
		m_key_3_3_Name = "x";			m_key_3_3_Code = "KEY_X";
		m_key_3_4_Name = "c";			m_key_3_4_Code = "KEY_C";
		m_key_3_5_Name = "v";			m_key_3_5_Code = "KEY_V";
		m_key_3_6_Name = "b";			m_key_3_6_Code = "KEY_B";
		m_key_3_7_Name = "n";			m_key_3_7_Code = "KEY_N";
		m_key_3_8_Name = "m";			m_key_3_8_Code = "KEY_M";
		// Comma and dot use their own codes, unlike the letters, whose code is KEY_ plus the
		// uppercase letter.
		m_key_3_9_Name = ",";			m_key_3_9_Code = "KEY_COMMA";
		m_key_3_10_Name = ".";			m_key_3_10_Code = "KEY_DOT";
		m_key_3_11_Name = "";			m_key_3_11_Code = "";
		
		// Row 4's outer slots show ?123 with an empty code; the middle slot is labelled with a
		// single space and mapped to KEY_SPACE.
		m_key_4_1_Name = "?123";			m_key_4_1_Code = "";
		m_key_4_2_Name = " ";			m_key_4_2_Code = "KEY_SPACE";
		m_key_4_3_Name = "?123";			m_key_4_3_Code = "";
	}	
	
}
