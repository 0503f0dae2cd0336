package com.talvevan.xiayi1.uc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class MyCanvas extends Canvas implements Runnable {
    private static final String RECORDNAME = "XYOL2012_13";
    public static int SQ;
    static String[] Urls = {"", "", "", "", "", ""};
    public static String[] flashUrl = {"http://game1.example:8000/center/GameComm", "http://game2.example:8000/center/GameComm", "http://203.0.113.10:8000/center/GameComm"};
    public static boolean isgetRMS = false;
    static int wapType = 0;
    static Vector serverList = new Vector();
    static boolean[] setSystem = {true, true, true, true, false, true, true, true, true, true, true};

    public static void fileSave(int ii) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(RECORDNAME, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // record 7 stands for the hotkey record of the current character type
            if (ii == 7) {
                ii = 6 + UserInfo.myself.getProperty().type;
            }

            if (ii == 1) {
                writeString1(dos, UserInfo.loginName);
                writeString1(dos, UserInfo.passWord);
                dos.writeByte(wapType);

                int i;
                for(i = 0; i < Urls.length; ++i) {
                    writeString1(dos, Urls[i]);
                }

                writeString1(dos, flashUrl[2]);
            } else {
                int i;
                if (ii == 2) {
                    dos.writeByte(setSystem.length);
                    for(i = 0; i < setSystem.length; ++i) {
                        dos.writeBoolean(setSystem[i]);
                    }

                    dos.writeByte(GameUI.chatLine);
                    dos.writeByte(GameUI.colorType);
                    dos.writeByte(GameUI.qulity);
                    dos.writeByte(GameUI.sysSpeed);
                } else if (ii == 3) {
                    int j;
                    for(i = 0; i < GameUI.continueSkill.length; ++i) {
                        writeString1(dos, GameUI.continueString[i]);
                        for(j = 0; j < GameUI.continueSkill[i].length; ++j) {
                            dos.writeInt(GameUI.continueSkill[i][j]);
                            writeString1(dos, GameUI.continueSkillString[i][j]);
                        }
                    }
                } else if (ii == 4) {
                    dos.writeBoolean(UserManage.autoAttack);
                } else if (ii == 5) {
                    int size = serverList.size();
                    dos.writeByte(size);
                    for(i = 0; i < size; ++i) {
                        String[] urls = (String[])((String[])serverList.elementAt(i));
                        int j;
                        for(j = 0; j < Urls.length; ++j) {
                            writeString1(dos, urls[j]);
                        }
                    }
                } else {
                    if (ii == 6) {
                        dos.writeInt(UserInfo.myself.userid);
                    } else if (ii != 7 && ii != 8 && ii != 9 && ii != 10 && ii != 11 && ii != 12 && ii != 13 && ii != 14 && ii != 15) {
                        if (ii == 16) {
                            dos.writeLong(Manage.keytime);
                            dos.writeLong(Manage.enctime);
                            writeString1(dos, Manage.enckey);
                            writeString1(dos, Manage.arith);
                        }
                    } else {
                        // records 7..15: hotkey layouts
                        dos.writeByte(GameUI.hotkeyType);
                        int j;
                        for(i = 0; i < GameUI.hotkeyState.length; ++i) {
                            for(j = 0; j < GameUI.hotkeyState[i].length; ++j) {
                                dos.writeInt(GameUI.hotkeyState[i][j]);
                                dos.writeInt(GameUI.hotkeyPicID[i][j]);
                                writeString1(dos, GameUI.hotkeyMessage[i][j]);
                            }
                        }
                        if (SQ != 1) {
                            for(i = 0; i < GameUI.hotkeyrightstate.length; ++i) {
                                dos.writeInt(GameUI.hotkeyrightstate[i]);
                                dos.writeInt(GameUI.hotkeyrightPicID[i]);
                                writeString1(dos, GameUI.hotkeyrightMessage[i]);
                            }
                        }
                    }
                }
            }

            byte[] data1 = baos.toByteArray();
            rs.setRecord(ii, data1, 0, data1.length);
            dos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();

            // a broken store is dropped and rebuilt with default records
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                    RecordStore.deleteRecordStore("XYOL2012_13");
                    rs = null;
                    fileLoad(1);
                    fileLoad(2);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }

    }

    public static void fileLoad(int ii) {
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore(RECORDNAME, true);
            if (rs.getNumRecords() == 0) {
                System.out.println(" rms int null!");
                initRms(rs);
            }

            byte[] data = rs.getRecord(ii);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            if (ii == 1) {
                UserInfo.loginName = readString1(dis);
                UserInfo.passWord = readString1(dis);
                if (Tribe.isqq) {
                    UserInfo.loginName = Tribe.getUid();
                    UserInfo.passWord = Tribe.getSid();
                }

                GameUI.loginName = UserInfo.loginName;
                GameUI.password = UserInfo.passWord;
                wapType = dis.readByte();

                for(int ii1 = 0; ii1 < Urls.length; ++ii1) {
                    Urls[ii1] = readString1(dis);
                }

                flashUrl[2] = readString1(dis);
            } else {
                int i;
                if (ii == 2) {
                    byte len = dis.readByte();
                    for(i = 0; i < len; ++i) {
                        setSystem[i] = dis.readBoolean();
                    }

                    GameUI.chatLine = dis.readByte();
                    GameUI.colorType = dis.readByte();
                    GameUI.qulity = dis.readByte();
                    GameUI.sysSpeed = dis.readByte();
                } else if (ii == 3) {
                    int j;
                    for(i = 0; i < GameUI.continueSkill.length; ++i) {
                        GameUI.continueString[i] = readString1(dis);
                        for(j = 0; j < GameUI.continueSkill[i].length; ++j) {
                            GameUI.continueSkill[i][j] = dis.readInt();
                            GameUI.continueSkillString[i][j] = readString1(dis);
                        }
                    }
                } else if (ii == 4) {
                    UserManage.autoAttack = dis.readBoolean();
                } else if (ii == 5) {
                    serverList.removeAllElements();
                    int size = dis.readByte();
                    for(i = 0; i < size; ++i) {
                        String[] urls = new String[Urls.length];
                        int j;
                        for(j = 0; j < Urls.length; ++j) {
                            urls[j] = readString1(dis);
                        }

                        serverList.addElement(urls);
                    }
                } else if (ii == 6) {
                    UserInfo.myself.userid = dis.readInt();
                } else if (ii != 7 && ii != 8 && ii != 9 && ii != 10 && ii != 11 && ii != 12 && ii != 13 && ii != 14 && ii != 15) {
                    if (ii == 16) {
                        Manage.keytime = dis.readLong();
                        Manage.enctime = dis.readLong();
                        Manage.enckey = readString1(dis);
                        Manage.arith = readString1(dis);
                    }
                } else {
                    // records 7..15: hotkey layouts
                    isgetRMS = true;
                    GameUI.hotkeyType = dis.readByte();
                    int j;
                    for(i = 0; i < GameUI.hotkeyState.length; ++i) {
                        for(j = 0; j < GameUI.hotkeyState[i].length; ++j) {
                            GameUI.hotkeyState[i][j] = dis.readInt();
                            GameUI.hotkeyPicID[i][j] = dis.readInt();
                            GameUI.hotkeyMessage[i][j] = readString1(dis);
                        }
                    }
                    if (SQ != 1) {
                        for(i = 0; i < GameUI.hotkeyrightstate.length; ++i) {
                            GameUI.hotkeyrightstate[i] = dis.readInt();
                            GameUI.hotkeyrightPicID[i] = dis.readInt();
                            GameUI.hotkeyrightMessage[i] = readString1(dis);
                        }
                    }
                }
            }

            dis.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                rs.closeRecordStore();
                RecordStore.deleteRecordStore("XYOL2012_13");
                rs = null;
            } catch (RecordStoreException e1) {
                e1.printStackTrace();
            }
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (RecordStoreException e2) {
                    e2.printStackTrace();
                }
            }

        }

    }

    public static void initRms(RecordStore rs) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            writeString1(dos, "");
            writeString1(dos, "");
            dos.writeByte(wapType);

            int i;
            for(i = 0; i < Urls.length; ++i) {
                writeString1(dos, "");
            }

            writeString1(dos, flashUrl[2]);
            byte[] data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeByte(setSystem.length);

            for(i = 0; i < setSystem.length; ++i) {
                if (i == 4) {
                    dos.writeBoolean(false);
                } else {
                    dos.writeBoolean(true);
                }
            }

            dos.writeByte(GameUI.chatLine);
            dos.writeByte(GameUI.colorType);
            dos.writeByte(GameUI.qulity);
            dos.writeByte(GameUI.sysSpeed);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            int j;
            for(i = 0; i < GameUI.continueSkill.length; ++i) {
                writeString1(dos, "连续技" + i);
                for(j = 0; j < GameUI.continueSkill[i].length; ++j) {
                    dos.writeInt(0);
                    writeString1(dos, "空");
                }
            }

            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeBoolean(UserManage.autoAttack);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            int size = serverList.size();
            dos.writeByte(size);

            for(j = 0; j < size; ++j) {
                String[] urls = (String[])((String[])serverList.elementAt(j));
                for(i = 0; i < Urls.length; ++i) {
                    writeString1(dos, urls[i]);
                }
            }

            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeInt(UserInfo.myself.userid);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();

            // nine hotkey records (7..15) with the default layout
            for(int ii = 0; ii < 9; ++ii) {
                baos = new ByteArrayOutputStream();
                dos = new DataOutputStream(baos);
                dos.writeByte(GameUI.hotkeyType);
                if (SQ == 1) {
                    for(i = 0; i < GameUI.hotkeyinitState.length; ++i) {
                        for(j = 0; j < GameUI.hotkeyinitState[i].length; ++j) {
                            dos.writeInt(GameUI.hotkeyinitState[i][j]);
                            dos.writeInt(GameUI.hotkeyinitPicID[i][j]);
                            writeString1(dos, GameUI.hotkeyinitMessage[i][j]);
                        }
                    }
                } else {
                    for(i = 0; i < GameUI.hotkeyinitState1.length; ++i) {
                        for(j = 0; j < GameUI.hotkeyinitState1[i].length; ++j) {
                            dos.writeInt(GameUI.hotkeyinitState1[i][j]);
                            dos.writeInt(GameUI.hotkeyinitPicID1[i][j]);
                            writeString1(dos, GameUI.hotkeyinitMessage1[i][j]);
                        }
                    }

                    for(i = 0; i < GameUI.hotkeyrightinitstate.length; ++i) {
                        dos.writeInt(GameUI.hotkeyrightinitstate[i]);
                        dos.writeInt(GameUI.hotkeyrightinitPicID[i]);
                        writeString1(dos, GameUI.hotkeyrightinitMessage[i]);
                    }
                }

                data = baos.toByteArray();
                rs.addRecord(data, 0, data.length);
                dos.close();
                baos.close();
            }

            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeLong(Manage.keytime);
            dos.writeLong(Manage.enctime);
            writeString1(dos, Manage.enckey);
            writeString1(dos, Manage.arith);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readString(DataInputStream dis) throws IOException {
        String s = null;
        short len = dis.readShort();
        byte[] datas;
        // high bit set: UTF-8 bytes follow, else plain chars
        if ((len & 32768) == 32768) {
            datas = new byte[len & 32767];
            dis.readFully(datas);
            s = new String(datas, 0, datas.length, "UTF-8");
        } else {
            StringBuffer sb = new StringBuffer();

            for(int i = 0; i < len; ++i) {
                sb.append(dis.readChar());
            }

            s = sb.toString();
        }

        return s;
    }

    public static void writeString1(DataOutputStream dos, String s) throws IOException {
        dos.writeByte(s.length());
        dos.writeChars(s);
    }

    public static String readString1(DataInputStream dis) throws IOException {
        int len = dis.read();
        StringBuffer sb = new StringBuffer();

        for(int i = 0; i < len; ++i) {
            sb.append(dis.readChar());
        }

        String s = sb.toString();
        return s;
    }

    public static void writeString(DataOutputStream dos, String s) throws IOException {
        byte[] datas = s.getBytes("UTF-8");
        if (datas.length > s.length() * 2) {
            dos.writeShort(s.length());
            dos.writeChars(s);
        } else {
            short len = (short)(32768 | datas.length);
            dos.writeShort(len);
            dos.write(datas, 0, datas.length);
        }

    }

    public static short readCmd(DataInputStream dis) throws IOException {
        short cmd = dis.readShort();
        dis.readByte();
        return cmd;
    }
}
