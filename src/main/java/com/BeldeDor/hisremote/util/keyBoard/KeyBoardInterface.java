package com.BeldeDor.hisremote.util.keyBoard;

/**
 * Shared entry point for reading the active layout. Pick a layout with setKeyBoard, then read any
 * slot through the forwarding getters, which match KeyBoardBase one to one.
 */
public class KeyBoardInterface {
	/**
	 * Layout ids accepted by setKeyBoard; each id builds the KeyBoard class with the same number.
	 */
	public static final int KEYBOARD1 = 1;
	public static final int KEYBOARD2 = 2;
	public static final int KEYBOARD3 = 3;
	public static final int KEYBOARD4 = 4;
	
	private static KeyBoardInterface m_instance = null;
	
	/**
	 * Stays null until setKeyBoard receives an id from 1 to 4. Every getter below dereferences it,
	 * so calling one before that throws NullPointerException.
	 */
	private KeyBoardBase m_KeyBoard = null;
	
	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static KeyBoardInterface Instance() {
		if (m_instance == null) {
			m_instance = new KeyBoardInterface();
		}
		return m_instance;
	}
	
	private KeyBoardInterface() {
		
	}
	
	/**
	 * Builds a fresh layout object on every call, even when the id is already active. An id
	 * outside 1 to 4 falls into default and keeps the current layout, which may still be null.
	 */
	public void setKeyBoard(int type){
		switch (type) {
		case KEYBOARD1:
			m_KeyBoard = new KeyBoard1();
			break;
		case KEYBOARD2:
			m_KeyBoard = new KeyBoard2();
			break;
		case KEYBOARD3:
			m_KeyBoard = new KeyBoard3();
			break;
		case KEYBOARD4:
			m_KeyBoard = new KeyBoard4();
			break;
		default:
			break;
		}
	}

	/**
	 * Each forwarder returns the active layout's value for the same slot. Switching layouts
	 * changes what later calls return, not strings a caller has already read.
	 */
	public String getKey_1_1_Name(){
		return m_KeyBoard.getKey_1_1_Name();
	}
	
	public String getKey_1_1_Code(){
		return m_KeyBoard.getKey_1_1_Code();
	}
	
	public String getKey_1_2_Name(){
		return m_KeyBoard.getKey_1_2_Name();
	}
	
	public String getKey_1_2_Code(){
		return m_KeyBoard.getKey_1_2_Code();
	}

	public String getKey_1_3_Name(){
		return m_KeyBoard.getKey_1_3_Name();
	}
	
	public String getKey_1_3_Code(){
		return m_KeyBoard.getKey_1_3_Code();
	}
	
	public String getKey_1_4_Name(){
		return m_KeyBoard.getKey_1_4_Name();
	}
	
	public String getKey_1_4_Code(){
		return m_KeyBoard.getKey_1_4_Code();
	}
	
	public String getKey_1_5_Name(){
		return m_KeyBoard.getKey_1_5_Name();
	}
	
	public String getKey_1_5_Code(){
		return m_KeyBoard.getKey_1_5_Code();
	}
	
	public String getKey_1_6_Name(){
		return m_KeyBoard.getKey_1_6_Name();
	}
	
	public String getKey_1_6_Code(){
		return m_KeyBoard.getKey_1_6_Code();
	}
	
	public String getKey_1_7_Name(){
		return m_KeyBoard.getKey_1_7_Name();
	}
	
	public String getKey_1_7_Code(){
		return m_KeyBoard.getKey_1_7_Code();
	}
	
	public String getKey_1_8_Name(){
		return m_KeyBoard.getKey_1_8_Name();
	}
	
	public String getKey_1_8_Code(){
		return m_KeyBoard.getKey_1_8_Code();
	}
	
	public String getKey_1_9_Name(){
		return m_KeyBoard.getKey_1_9_Name();
	}
	
	public String getKey_1_9_Code(){
		return m_KeyBoard.getKey_1_9_Code();
	}
	
	public String getKey_1_10_Name(){
		return m_KeyBoard.getKey_1_10_Name();
	}
	
	public String getKey_1_10_Code(){
		return m_KeyBoard.getKey_1_10_Code();
	}
	
	public String getKey_1_11_Name(){
		return m_KeyBoard.getKey_1_11_Name();
	}
	
	public String getKey_1_11_Code(){
		return m_KeyBoard.getKey_1_11_Code();
	}
	
	public String getKey_2_1_Name(){
		return m_KeyBoard.getKey_2_1_Name();
	}
	
	public String getKey_2_1_Code(){
		return m_KeyBoard.getKey_2_1_Code();
	}
	
	public String getKey_2_2_Name(){
		return m_KeyBoard.getKey_2_2_Name();
	}
	
	public String getKey_2_2_Code(){
		return m_KeyBoard.getKey_2_2_Code();
	}
	
	public String getKey_2_3_Name(){
		return m_KeyBoard.getKey_2_3_Name();
	}
	
	public String getKey_2_3_Code(){
		return m_KeyBoard.getKey_2_3_Code();
	}
	
	public String getKey_2_4_Name(){
		return m_KeyBoard.getKey_2_4_Name();
	}
	
	public String getKey_2_4_Code(){
		return m_KeyBoard.getKey_2_4_Code();
	}
	
	public String getKey_2_5_Name(){
		return m_KeyBoard.getKey_2_5_Name();
	}
	
	public String getKey_2_5_Code(){
		return m_KeyBoard.getKey_2_5_Code();
	}
	
	public String getKey_2_6_Name(){
		return m_KeyBoard.getKey_2_6_Name();
	}
	
	public String getKey_2_6_Code(){
		return m_KeyBoard.getKey_2_6_Code();
	}
	
	public String getKey_2_7_Name(){
		return m_KeyBoard.getKey_2_7_Name();
	}
	
	public String getKey_2_7_Code(){
		return m_KeyBoard.getKey_2_7_Code();
	}
	
	public String getKey_2_8_Name(){
		return m_KeyBoard.getKey_2_8_Name();
	}
	
	public String getKey_2_8_Code(){
		return m_KeyBoard.getKey_2_8_Code();
	}
	
	public String getKey_2_9_Name(){
		return m_KeyBoard.getKey_2_9_Name();
	}
	
	public String getKey_2_9_Code(){
		return m_KeyBoard.getKey_2_9_Code();
	}
	
	public String getKey_2_10_Name(){
		return m_KeyBoard.getKey_2_10_Name();
	}
	
	public String getKey_2_10_Code(){
		return m_KeyBoard.getKey_2_10_Code();
	}
	
	public String getKey_3_1_Name(){
		return m_KeyBoard.getKey_3_1_Name();
	}
	
	public String getKey_3_1_Code(){
		return m_KeyBoard.getKey_3_1_Code();
	}
	
	public String getKey_3_2_Name(){
		return m_KeyBoard.getKey_3_2_Name();
	}
	
	public String getKey_3_2_Code(){
		return m_KeyBoard.getKey_3_2_Code();
	}
	
	public String getKey_3_3_Name(){
		return m_KeyBoard.getKey_3_3_Name();
	}
	
	public String getKey_3_3_Code(){
		return m_KeyBoard.getKey_3_3_Code();
	}
	
	public String getKey_3_4_Name(){
		return m_KeyBoard.getKey_3_4_Name();
	}
	
	public String getKey_3_4_Code(){
		return m_KeyBoard.getKey_3_4_Code();
	}
	
	public String getKey_3_5_Name(){
		return m_KeyBoard.getKey_3_5_Name();
	}
	
	public String getKey_3_5_Code(){
		return m_KeyBoard.getKey_3_5_Code();
	}
	
	public String getKey_3_6_Name(){
		return m_KeyBoard.getKey_3_6_Name();
	}
	
	public String getKey_3_6_Code(){
		return m_KeyBoard.getKey_3_6_Code();
	}
	
	public String getKey_3_7_Name(){
		return m_KeyBoard.getKey_3_7_Name();
	}
	
	public String getKey_3_7_Code(){
		return m_KeyBoard.getKey_3_7_Code();
	}
	
	public String getKey_3_8_Name(){
		return m_KeyBoard.getKey_3_8_Name();
	}
	
	public String getKey_3_8_Code(){
		return m_KeyBoard.getKey_3_8_Code();
	}
	
	public String getKey_3_9_Name(){
		return m_KeyBoard.getKey_3_9_Name();
	}
	
	public String getKey_3_9_Code(){
		return m_KeyBoard.getKey_3_9_Code();
	}
	
	public String getKey_3_10_Name(){
		return m_KeyBoard.getKey_3_10_Name();
	}
	
	public String getKey_3_10_Code(){
		return m_KeyBoard.getKey_3_10_Code();
	}
	
	public String getKey_3_11_Name(){
		return m_KeyBoard.getKey_3_11_Name();
	}
	
	public String getKey_3_11_Code(){
		return m_KeyBoard.getKey_3_11_Code();
	}
	
	public String getKey_4_1_Name(){
		return m_KeyBoard.getKey_4_1_Name();
	}
	
	public String getKey_4_1_Code(){
		return m_KeyBoard.getKey_4_1_Code();
	}
	
	public String getKey_4_2_Name(){
		return m_KeyBoard.getKey_4_2_Name();
	}
	
	public String getKey_4_2_Code(){
		return m_KeyBoard.getKey_4_2_Code();
	}
	
	public String getKey_4_3_Name(){
		return m_KeyBoard.getKey_4_3_Name();
	}
	
	public String getKey_4_3_Code(){
		return m_KeyBoard.getKey_4_3_Code();
	}

}
