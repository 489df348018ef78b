/*
 * Classifies the CPU by reading /proc/cpuinfo through CMDExecute and searching the uppercased text
 * for NEON and ARMV7. The public CPUType runs both steps and returns one of the three public
 * CPUTYPE constants.
 */
package com.zalmevik.MediaPlayer;

import java.io.IOException;

public class HardwareDetect {
	public static final String TAG = "HMP/HardwareDetect";
	
	private static final String CPUTYPE_MATCH_NEON = "NEON"; 
	private static final String CPUTYPE_MATCH_ARMV7 = "ARMV7";
	
	private static final int CPUTYPE_HAS_NEON = 1;
	private static final int CPUTYPE_HAS_ARMV7 = 2;
	
	public static final int CPUTYPE_NONEON = 0;
	/**
	 * Both flag bits combined: 1 | 2 = 3.
	 */
	public static final int CPUTYPE_NEON = CPUTYPE_HAS_NEON |CPUTYPE_HAS_ARMV7; 
	public static final int CPUTYPE_TEGRA2 = 2; 
	
	/**
	 * Returns null if the command throws an IOException.
	 */
	private static String CPUInfo(){
		String cpuinfo = null;
		CMDExecute cmdexe = new CMDExecute();
		try{
			String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
			cpuinfo = cmdexe.run(args, "/system/bin/");
		}catch(IOException ex){
			ex.printStackTrace();
		}
		
		return cpuinfo;
	}
	
	/**
	 * Text containing "neon" and "ARMv7" matches both after uppercasing and gives 3; only "ARMv7"
	 * gives 2; only "neon" gives 0, because NEON counts only together with ARMV7.
	 */
	private static int CPUType(String info){
		int cputype = CPUTYPE_NONEON; 
		int hasneon = 0;
		int hasarmv7 = 0;
		
		String upperCaseIn = info.toUpperCase();
		CharSequence csneon = CPUTYPE_MATCH_NEON.subSequence(0, CPUTYPE_MATCH_NEON.length());
		CharSequence csarmv7 = CPUTYPE_MATCH_ARMV7.subSequence(0, CPUTYPE_MATCH_ARMV7.length());
		
		// 1. check has Neon instruction set
		if(upperCaseIn.contains(csneon)){ 
			hasneon = CPUTYPE_HAS_NEON; 
		}
		
		// 2. check has Armv7-A instruction set
		if(upperCaseIn.contains(csarmv7)){ 
			hasarmv7 = CPUTYPE_HAS_ARMV7; 
		}
		
		// 3. return value
		if ((hasneon == CPUTYPE_HAS_NEON) && (hasarmv7 == CPUTYPE_HAS_ARMV7)){
			cputype = CPUTYPE_NEON;
		}else if(hasarmv7 == CPUTYPE_HAS_ARMV7){
			cputype = CPUTYPE_TEGRA2;
		}else{
			cputype = CPUTYPE_NONEON;
		}
		
		return cputype;
	}
	
	public static int CPUType(){
		int cputype = 0x0;
		String cpuinfo = CPUInfo();
		cputype =  CPUType(cpuinfo);
		return cputype;
	}
}
