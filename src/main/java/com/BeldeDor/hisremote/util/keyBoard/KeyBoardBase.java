package com.BeldeDor.hisremote.util.keyBoard;

/**
 * Holds one label (Name) and one key code (Code) per slot of a four-row grid, addressed as
 * row_column. Rows one and three have 11 slots, row two has 10 and row four has 3, 35 in all.
 * There are no setters, so outside this package and its subclasses the values can only be read.
 * Adding a slot needs a field pair here, two getters below and two forwarders in
 * KeyBoardInterface.
 */
public class KeyBoardBase {
	/**
	 * Every field starts as the empty string rather than null, so a slot a subclass leaves
	 * unassigned returns "" from its getter. These initializers run before a subclass constructor
	 * body, so whatever the subclass assigns replaces them.
	 */
	protected String m_key_1_1_Name = "";
	protected String m_key_1_1_Code = "";
	
	protected String m_key_1_2_Name = "";
	protected String m_key_1_2_Code = "";
	
	protected String m_key_1_3_Name = "";
	protected String m_key_1_3_Code = "";
	
	protected String m_key_1_4_Name = "";
	protected String m_key_1_4_Code = "";
	
	protected String m_key_1_5_Name = "";
	protected String m_key_1_5_Code = "";
	
	protected String m_key_1_6_Name = "";
	protected String m_key_1_6_Code = "";
	
	protected String m_key_1_7_Name = "";
	protected String m_key_1_7_Code = "";
	
	protected String m_key_1_8_Name = "";
	protected String m_key_1_8_Code = "";
	
	protected String m_key_1_9_Name = "";
	protected String m_key_1_9_Code = "";
	
	protected String m_key_1_10_Name = "";
	protected String m_key_1_10_Code = "";
	
	protected String m_key_1_11_Name = "";
	protected String m_key_1_11_Code = "";
	
	/**
	 * Row two stops at column 10; no 2_11 slot exists, so a caller that treats all rows as the
	 * same width must not ask for one.
	 */
	protected String m_key_2_1_Name = "";
	protected String m_key_2_1_Code = "";
	
	protected String m_key_2_2_Name = "";
	protected String m_key_2_2_Code = "";
	
	protected String m_key_2_3_Name = "";
	protected String m_key_2_3_Code = "";
	
	protected String m_key_2_4_Name = "";
	protected String m_key_2_4_Code = "";
	
	protected String m_key_2_5_Name = "";
	protected String m_key_2_5_Code = "";
	
	protected String m_key_2_6_Name = "";
	protected String m_key_2_6_Code = "";
	
	protected String m_key_2_7_Name = "";
	protected String m_key_2_7_Code = "";
	
	protected String m_key_2_8_Name = "";
	protected String m_key_2_8_Code = "";
	
	protected String m_key_2_9_Name = "";
	protected String m_key_2_9_Code = "";
	
	protected String m_key_2_10_Name = "";
	protected String m_key_2_10_Code = "";
	
	protected String m_key_3_1_Name = "";
	protected String m_key_3_1_Code = "";
	
	protected String m_key_3_2_Name = "";
	protected String m_key_3_2_Code = "";
	
	protected String m_key_3_3_Name = "";
	protected String m_key_3_3_Code = "";
	
	protected String m_key_3_4_Name = "";
	protected String m_key_3_4_Code = "";
	
	protected String m_key_3_5_Name = "";
	protected String m_key_3_5_Code = "";
	
	protected String m_key_3_6_Name = "";
	protected String m_key_3_6_Code = "";
	
	protected String m_key_3_7_Name = "";
	protected String m_key_3_7_Code = "";
	
	protected String m_key_3_8_Name = "";
	protected String m_key_3_8_Code = "";
	
	protected String m_key_3_9_Name = "";
	protected String m_key_3_9_Code = "";
	
	protected String m_key_3_10_Name = "";
	protected String m_key_3_10_Code = "";
	
	protected String m_key_3_11_Name = "";
	protected String m_key_3_11_Code = "";
	
	/**
	 * Row four has only three slots.
	 */
	protected String m_key_4_1_Name = "";
	protected String m_key_4_1_Code = "";
	
	protected String m_key_4_2_Name = "";
	protected String m_key_4_2_Code = "";
	
	protected String m_key_4_3_Name = "";
	protected String m_key_4_3_Code = "";
	
	/**
	 * Getters hand back the stored string as is. An unassigned slot comes back as "", not null,
	 * unless a subclass has assigned null itself.
	 */
	public String getKey_1_1_Name(){
		return m_key_1_1_Name;
	}
	
	public String getKey_1_1_Code(){
		return m_key_1_1_Code;
	}
	
	public String getKey_1_2_Name(){
		return m_key_1_2_Name;
	}
	
	public String getKey_1_2_Code(){
		return m_key_1_2_Code;
	}

	public String getKey_1_3_Name(){
		return m_key_1_3_Name;
	}
	
	public String getKey_1_3_Code(){
		return m_key_1_3_Code;
	}
	
	public String getKey_1_4_Name(){
		return m_key_1_4_Name;
	}
	
	public String getKey_1_4_Code(){
		return m_key_1_4_Code;
	}
	
	public String getKey_1_5_Name(){
		return m_key_1_5_Name;
	}
	
	public String getKey_1_5_Code(){
		return m_key_1_5_Code;
	}
	
	public String getKey_1_6_Name(){
		return m_key_1_6_Name;
	}
	
	public String getKey_1_6_Code(){
		return m_key_1_6_Code;
	}
	
	public String getKey_1_7_Name(){
		return m_key_1_7_Name;
	}
	
	public String getKey_1_7_Code(){
		return m_key_1_7_Code;
	}
	
	public String getKey_1_8_Name(){
		return m_key_1_8_Name;
	}
	
	public String getKey_1_8_Code(){
		return m_key_1_8_Code;
	}
	
	public String getKey_1_9_Name(){
		return m_key_1_9_Name;
	}
	
	public String getKey_1_9_Code(){
		return m_key_1_9_Code;
	}
	
	public String getKey_1_10_Name(){
		return m_key_1_10_Name;
	}
	
	public String getKey_1_10_Code(){
		return m_key_1_10_Code;
	}
	
	public String getKey_1_11_Name(){
		return m_key_1_11_Name;
	}
	
	public String getKey_1_11_Code(){
		return m_key_1_11_Code;
	}
	
	public String getKey_2_1_Name(){
		return m_key_2_1_Name;
	}
	
	public String getKey_2_1_Code(){
		return m_key_2_1_Code;
	}
	
	public String getKey_2_2_Name(){
		return m_key_2_2_Name;
	}
	
	public String getKey_2_2_Code(){
		return m_key_2_2_Code;
	}
	
	public String getKey_2_3_Name(){
		return m_key_2_3_Name;
	}
	
	public String getKey_2_3_Code(){
		return m_key_2_3_Code;
	}
	
	public String getKey_2_4_Name(){
		return m_key_2_4_Name;
	}
	
	public String getKey_2_4_Code(){
		return m_key_2_4_Code;
	}
	
	public String getKey_2_5_Name(){
		return m_key_2_5_Name;
	}
	
	public String getKey_2_5_Code(){
		return m_key_2_5_Code;
	}
	
	public String getKey_2_6_Name(){
		return m_key_2_6_Name;
	}
	
	public String getKey_2_6_Code(){
		return m_key_2_6_Code;
	}
	
	public String getKey_2_7_Name(){
		return m_key_2_7_Name;
	}
	
	public String getKey_2_7_Code(){
		return m_key_2_7_Code;
	}
	
	public String getKey_2_8_Name(){
		return m_key_2_8_Name;
	}
	
	public String getKey_2_8_Code(){
		return m_key_2_8_Code;
	}
	
	public String getKey_2_9_Name(){
		return m_key_2_9_Name;
	}
	
	public String getKey_2_9_Code(){
		return m_key_2_9_Code;
	}
	
	public String getKey_2_10_Name(){
		return m_key_2_10_Name;
	}
	
	public String getKey_2_10_Code(){
		return m_key_2_10_Code;
	}
	
	public String getKey_3_1_Name(){
		return m_key_3_1_Name;
	}
	
	public String getKey_3_1_Code(){
		return m_key_3_1_Code;
	}
	
	public String getKey_3_2_Name(){
		return m_key_3_2_Name;
	}
	
	public String getKey_3_2_Code(){
		return m_key_3_2_Code;
	}
	
	public String getKey_3_3_Name(){
		return m_key_3_3_Name;
	}
	
	public String getKey_3_3_Code(){
		return m_key_3_3_Code;
	}
	
	public String getKey_3_4_Name(){
		return m_key_3_4_Name;
	}
	
	public String getKey_3_4_Code(){
		return m_key_3_4_Code;
	}
	
	public String getKey_3_5_Name(){
		return m_key_3_5_Name;
	}
	
	public String getKey_3_5_Code(){
		return m_key_3_5_Code;
	}
	
	public String getKey_3_6_Name(){
		return m_key_3_6_Name;
	}
	
	public String getKey_3_6_Code(){
		return m_key_3_6_Code;
	}
	
	public String getKey_3_7_Name(){
		return m_key_3_7_Name;
	}
	
	public String getKey_3_7_Code(){
		return m_key_3_7_Code;
	}
	
	public String getKey_3_8_Name(){
		return m_key_3_8_Name;
	}
	
	public String getKey_3_8_Code(){
		return m_key_3_8_Code;
	}
	
	public String getKey_3_9_Name(){
		return m_key_3_9_Name;
	}
	
	public String getKey_3_9_Code(){
		return m_key_3_9_Code;
	}
	
	public String getKey_3_10_Name(){
		return m_key_3_10_Name;
	}
	
	public String getKey_3_10_Code(){
		return m_key_3_10_Code;
	}
	
	public String getKey_3_11_Name(){
		return m_key_3_11_Name;
	}
	
	public String getKey_3_11_Code(){
		return m_key_3_11_Code;
	}
	
	public String getKey_4_1_Name(){
		return m_key_4_1_Name;
	}
	
	public String getKey_4_1_Code(){
		return m_key_4_1_Code;
	}
	
	public String getKey_4_2_Name(){
		return m_key_4_2_Name;
	}
	
	public String getKey_4_2_Code(){
		return m_key_4_2_Code;
	}
	
	public String getKey_4_3_Name(){
		return m_key_4_3_Name;
	}
	
	public String getKey_4_3_Code(){
		return m_key_4_3_Code;
	}
}
