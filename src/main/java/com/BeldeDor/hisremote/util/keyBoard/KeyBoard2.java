/*
 * Fills in the uppercase counterpart of KeyBoard1, with the same four rows of 11, 10, 11 and 3
 * slots. The empty, Backspace, Enter, space and ?123 slots sit in the same positions.
 */
package com.BeldeDor.hisremote.util.keyBoard;

/**
 * 虚拟键盘 2类型
 *
 */
public class KeyBoard2 extends KeyBoardBase {

	public  KeyBoard2(){

		// Each capital letter's code is its lowercase code with UP appended; for example, Q takes
		// KEY_Q plus UP, giving KEY_QUP.
		m_key_1_1_Name = "Q";			m_key_1_1_Code = "KEY_QUP";
		m_key_1_2_Name = "W";			m_key_1_2_Code = "KEY_WUP";
		m_key_1_3_Name = "E";			m_key_1_3_Code = "KEY_EUP";
		m_key_1_4_Name = "R";			m_key_1_4_Code = "KEY_RUP";
		m_key_1_5_Name = "T";			m_key_1_5_Code = "KEY_TUP";
		m_key_1_6_Name = "Y";			m_key_1_6_Code = "KEY_YUP";
		m_key_1_7_Name = "U";			m_key_1_7_Code = "KEY_UUP";
		m_key_1_8_Name = "I";			m_key_1_8_Code = "KEY_IUP";
		m_key_1_9_Name = "O";			m_key_1_9_Code = "KEY_OUP";
		m_key_1_10_Name = "P";			m_key_1_10_Code = "KEY_PUP";
		// Backspace here, and Enter at row 2 slot 10, keep KeyBoard1's form of an empty label with
		// a set code.
		m_key_1_11_Name = "";			m_key_1_11_Code = "KEY_BACKSPACE";
		
		m_key_2_1_Name = "A";			m_key_2_1_Code = "KEY_AUP";
		m_key_2_2_Name = "S";			m_key_2_2_Code = "KEY_SUP";
		m_key_2_3_Name = "D";			m_key_2_3_Code = "KEY_DUP";
		m_key_2_4_Name = "F";			m_key_2_4_Code = "KEY_FUP";
		m_key_2_5_Name = "G";			m_key_2_5_Code = "KEY_GUP";
		m_key_2_6_Name = "H";			m_key_2_6_Code = "KEY_HUP";
		m_key_2_7_Name = "J";			m_key_2_7_Code = "KEY_JUP";
		m_key_2_8_Name = "K";			m_key_2_8_Code = "KEY_KUP";
		m_key_2_9_Name = "L";			m_key_2_9_Code = "KEY_LUP";
		m_key_2_10_Name = "";		    m_key_2_10_Code = "KEY_ENTER";
			
		m_key_3_1_Name = "";			m_key_3_1_Code = "";
		m_key_3_2_Name = "Z";			m_key_3_2_Code = "KEY_ZUP";
		m_key_3_3_Name = "X";			m_key_3_3_Code = "KEY_XUP";
		m_key_3_4_Name = "C";			m_key_3_4_Code = "KEY_CUP";
		m_key_3_5_Name = "V";			m_key_3_5_Code = "KEY_VUP";
		m_key_3_6_Name = "B";			m_key_3_6_Code = "KEY_BUP";
		m_key_3_7_Name = "N";			m_key_3_7_Code = "KEY_NUP";
		m_key_3_8_Name = "M";			m_key_3_8_Code = "KEY_MUP";
		// Comma and dot keep the plain KEY_COMMA and KEY_DOT codes with no UP suffix, so they
		// match KeyBoard1.
		m_key_3_9_Name = ",";			m_key_3_9_Code = "KEY_COMMA";
		m_key_3_10_Name = ".";			m_key_3_10_Code = "KEY_DOT";
		m_key_3_11_Name = "";			m_key_3_11_Code = "";
		
		// The outer bottom slots keep the ?123 label and empty code used in KeyBoard1.
		m_key_4_1_Name = "?123";			m_key_4_1_Code = "";
		m_key_4_2_Name = " ";			m_key_4_2_Code = "KEY_SPACE";
		m_key_4_3_Name = "?123";			m_key_4_3_Code = "";
	}
	
}
