package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A request's author: writes the body of command cmd and reads the reply to it.
 */
public interface CommProcess {
	public void doRequest(int cmd, DataOutputStream dos) throws Exception;
	public void doResponse(int cmd, DataInputStream is) throws Exception;
}
