/*
 * Holds one seat entry that Horse.doResponse reads from a 0xAD response.
 */
package com.talvevan.xiayi1.uc;

public class HorseProp {
	short cultureLevel;
	short Percentage;
	int riderId;
	String name;
}
