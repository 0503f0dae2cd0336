/*
 * equals always throws ArithmeticException from dividing by zero; dummy prints a fixed message.
 */
package com.talvevan.xiayi1.uc;

public class Hack {
	public void dummy() {
		System.out.println("Hack KEmulator (Disable memory view)");
		
	}
	public boolean equals(Object obj)
    {
        System.out.println(1/0);
        return false;
    }
}
