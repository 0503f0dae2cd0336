package com.talvevan.xiayi1.uc;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//游戏主类
public class MyCanvas extends Canvas implements Runnable{
	static int Game_Key;
	static int keyType;
	
	/**
	 * Draws a pie sector for value[0] out of value[1]. Nothing is drawn once value[0] reaches
	 * value[1].
	 */
	void fillCool1(Graphics g,int sx,int sy,int color,int[] value,boolean drawNumber){
		if(value[1]<=value[0]){
			return;
		}
		// Guards the division below against a zero or negative total.
		if(value[1]<=0){
			return;
		}
		// Sweep in degrees, e.g. 500 of 2000 gives 90. The arc starts at 90 (top) and runs
		// counterclockwise.
		int angle=value[0]*360/value[1];
		if(angle>0 && angle<360){
			g.setColor(color);
			int OFFS=4;
			int OFFH=10;
			int W2=30;
			int H2=30;
			// The 30x30 clip, inset 3 px inside the 40x40 arc box, trims the sector's rim.
			g.setClip(sx+OFFS+3, sy+OFFH+3, W2, H2);
			g.fillArc(sx+OFFS, sy+OFFH, 40, 40, 90, angle);
			// Restores the full-screen clip that later drawing relies on.
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
			
			if(drawNumber){
				// Shows value[0] in thousands, e.g. 2500 draws 2.
				GameFunction.drawMyNumber(g, value[0]/1000,sx+4*pic_mul,sy+12*pic_mul, 0xff0000);
			}
		}
	}
	public static int  pic_mul=1;
	/** 绘制键盘。 */
	void drawKeyBoard(Graphics g,Ui ui,int keyboard_h){
		// keyType 0 shows no keypad.
		if(keyType==0){
			return;
		}
		final int KEY_W=GameFunction.SW/5;
		final int KEY_H=keyboard_h;
		final int COLS=3;
		final int ROWS=4;
		final int START_Y=GameFunction.SH-keyboard_h;
		final int ROW_H=KEY_H/ROWS;
		
		fillPixel(g,0, START_Y,GameFunction.SW,KEY_H,true);
		g.setColor(0xffffff);
		String s="";
		
		if(keyType==1){
			
			int START_X=0;//键盘起始坐标。

			//绘制 L
			if(GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, START_X, START_Y, KEY_W, KEY_H)){
				if(ui.pointState==2){
					ui.pointState=0;
					Game_Key=-6;
				}else if(ui.pointState==1){
					g.setColor(0xff0000);
					g.fillRoundRect(START_X+1, START_Y, KEY_W, KEY_H-2, 6, 6);
				}
			}
			g.setColor(0xffffff);
			g.drawRoundRect(START_X+1, START_Y, KEY_W, KEY_H-2, 6, 6);
			g.drawString("L", START_X+KEY_W/2, START_Y+KEY_H/2-GameFunction.fontHeight/2, Graphics.TOP|Graphics.HCENTER);

			//数字键宽度
			int space=(GameFunction.SW - 2*(KEY_W+2))/3;
			int end_x;

			//绘制数字 1-9 * 0 #
			START_X=0+(KEY_W+2)+(GameFunction.SW - (KEY_W+2)*2 -space*COLS)/2;
			for(int i=0;i<ROWS;i++){
				for(int j=0;j<COLS;j++){
					if(i<ROWS-1){
						s=""+(i*COLS+1+j);
					}else if(i==ROWS-1){
						if(j==0){
							s="*";
						}else if(j==1){
							s="0";
						}else if(j==2){
							s="#";
						}
					}
					//判断热键是否有变化。
					if(GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, START_X+j*space, START_Y+i*ROW_H, space, ROW_H)){
						if(i<ROWS-1){
							// Hotkey slots 0..8 belong to keys 1..9.
							int hotkeyType=GameUI.hotkeyState[GameUI.hotkeyType][i*3+j];
							int GotoX=START_X+j*space+1;
							int GotoY=START_Y+i*ROW_H;
							if(ui.pointState==1){
								// Hotkeys 179..182 act while held. UserInfo.key is set on press
								// and cleared on release, and they send no number key.
								switch (hotkeyType) {
								case 179://开启瞬间。
									UserInfo.key=-1;
									break;
								case 180://开启瞬间。
									UserInfo.key=-2;
									break;
								case 181://开启瞬间。
									UserInfo.key=-3;
									break;
								case 182://开启瞬间。
									UserInfo.key=-4;
									break;
								default:
									break;
								}
								g.setColor(0xff0000);
								g.fillRoundRect(GotoX, GotoY, space-2, ROW_H-2, 6, 6);
							}else if(ui.pointState==2){
								UserInfo.key=0;
								ui.pointState=0;
								if(hotkeyType==179 || hotkeyType==180
									|| hotkeyType==181 || hotkeyType==182){
								}else{
									// KEY_NUM1..KEY_NUM9 are consecutive MIDP codes, so adding the
									// slot index gives the digit key.
									int keyInt=KEY_NUM1;
									keyInt+=(i*COLS+j);
									Game_Key=keyInt;
								}
							}
						}else if(i==ROWS-1){
							if(ui.pointState==2){
								ui.pointState=0;
								if(j==0){
									Game_Key=KEY_STAR;
								}else if(j==1){
									Game_Key=KEY_NUM0;
								}else if(j==2){
									Game_Key=KEY_POUND;
								}
							}else if(ui.pointState==1){
								g.setColor(0xff0000);
								g.fillRoundRect(START_X+j*space+1, START_Y+i*ROW_H, space-2, ROW_H-2, 6, 6);
							}
						}
					}
					g.setColor(0xffffff);
					g.drawRoundRect(START_X+j*space+1, START_Y+i*ROW_H, space-2, ROW_H-2, 6, 6);
					g.drawString(s, START_X+j*space+space/2, START_Y+i*ROW_H+ROW_H/2-GameFunction.fontHeight/2, Graphics.TOP|Graphics.HCENTER);
				}
			}
			
			//绘制 R
			START_X++;
			end_x=START_X+space*COLS;
			if(GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, end_x, START_Y, GameFunction.SW-end_x, KEY_H)){
				if(ui.pointState==2){
					ui.pointState=0;
					Game_Key=-7;
				}else if(ui.pointState==1){
					g.setColor(0xff0000);
					g.fillRoundRect(end_x, START_Y, GameFunction.SW-end_x-2, KEY_H-2, 6, 6);
				}
			}
			g.setColor(0xffffff);
			g.drawRoundRect(end_x, START_Y, GameFunction.SW-end_x-2, KEY_H-2, 6, 6);
			g.drawString("R", end_x+ (GameFunction.SW-end_x)/2, START_Y+KEY_H/2-GameFunction.fontHeight/2, Graphics.TOP|Graphics.HCENTER);
		}else if(keyType==2){
			
			final int COL=5;
			final int ROW=4;
			int startX=0;
			int startY=START_Y;
			
			// Left and right triangles use TRI_W vertically and TRI_H horizontally. Each is
			// therefore clamped to half of the other cell dimension so the rotated triangles fit.
			final int SPACE_X=KEY_W/5;
			final int SPACE_Y=ROW_H/4;
			int TRI_W=SPACE_X;
			int TRI_H=SPACE_Y;
			if(2*TRI_W>=(ROW_H-2)){
				TRI_W=(ROW_H-2)/2;
			}
			if(2*TRI_H>=(KEY_W-2)){
				TRI_H=(KEY_W-2)/2;
			}
			
			for(int row=0;row<ROW;row++){
				for(int col=0;col<COL;col++){
					int cx=startX+col*KEY_W+KEY_W/2;
					int cy=startY+row*ROW_H+ROW_H/2;
					if(row==0){
						if(col==0){
							s="L";
						}else if(col==1){
							s="*";
						}else if(col==3){
							s="#";
						}else if(col==4){
							s="R";
						}else{
							s="";
						}
					}else if(row==1){
						if(col==0){
							s="1";
						}else if(col==1){
							s="2";
						}else if(col==3){
							s="3";
						}else if(col==4){
							s="4";
						}else{
							s="";
						}
					}else if(row==2){
						if(col==0){
							s="5";
						}else if(col==2){
							s="OK";
						}else if(col==4){
							s="6";
						}else{
							s="";
						}
					}else if(row==3){
						if(col==0){
							s="7";
						}else if(col==1){
							s="8";
						}else if(col==3){
							s="9";
						}else if(col==4){
							s="0";
						}else{
							s="";
						}
					}
					
					//判断热键是否有变化。
					if(GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, startX+col*KEY_W, startY+row*ROW_H, KEY_W, ROW_H)){
						// s only ever holds string literals, so the reference comparison with ""
						// matches the empty cells.
						if(s!="" && GameFunction.testNum(s)){
							int k=Integer.parseInt(s);
							if(k>0){
								int hotkeyType=GameUI.hotkeyState[GameUI.hotkeyType][k-1];
								if(ui.pointState==1){
									//重绘底色。
									switch (hotkeyType) {
									case 179://开启瞬间。
										UserInfo.key=-1;
										break;
									case 180://开启瞬间。
										UserInfo.key=-2;
										break;
									case 181://开启瞬间。
										UserInfo.key=-3;
										break;
									case 182://开启瞬间。
										UserInfo.key=-4;
										break;
									default:
										break;
									}
									
									g.setColor(0xff0000);
									g.fillRoundRect(startX+col*KEY_W+1, startY+row*ROW_H, KEY_W-2, ROW_H-2, 6, 6);
								}else if(ui.pointState==2){
									UserInfo.key=0;
									ui.pointState=0;
									if(hotkeyType==179 || hotkeyType==180
										|| hotkeyType==181 || hotkeyType==182){
									}else{
										int keyInt=KEY_NUM1;
										keyInt+=(k-1);
										Game_Key=keyInt;
									}
								}
							}else if(k==0){
								if(ui.pointState==2){
									ui.pointState=0;
									Game_Key=KEY_NUM0;
								}else if(ui.pointState==1){
									g.setColor(0xff0000);
									g.fillRoundRect(startX+col*KEY_W+1, startY+row*ROW_H, KEY_W-2, ROW_H-2, 6, 6);
								}
							}
						}else{
							// Cell index is row*5+col. Cells 7, 11, 13 and 17 are up, left, right
							// and down.
							int ik=row*COL+col;
							// Direction cells call keyPressed while held and keyReleased on
							// release. The other keys act only on release.
							if(ui.pointState==1){
								if(ik==7){
									Game_Key=-1;//上
								}else if(ik==11){
									Game_Key=-3;//左
								}else if(ik==13){
									Game_Key=-4;//右
								}else if(ik==17){
									Game_Key=-2;//下
								}
								
								if(Game_Key!=0){
									keyPressed(Game_Key);
								}
								g.setColor(0xff0000);
								g.fillRoundRect(startX+col*KEY_W+1, startY+row*ROW_H, KEY_W-2, ROW_H-2, 6, 6);
							}else if(ui.pointState==2){
								ui.pointState=0;
								if(s.equals("OK")){
									Game_Key=-5;
								}else if(s.equals("L")){
                                	Game_Key=-6;
                                }else if(s.equals("R")){
                                	Game_Key=-7;
                                }else if(s.equals("*")){
                                	Game_Key=KEY_STAR;
                                }else if(s.equals("#")){
                                	Game_Key=KEY_POUND;
                                }
								if(ik==7 || ik==11 ||ik==13 ||ik==17){
									keyReleased(Game_Key);
								}
							}
						}
					}
					
					g.setColor(0xffffff);
					g.drawRoundRect(startX+col*KEY_W+1, startY+row*ROW_H, KEY_W-2, ROW_H-2, 6, 6);
					//方向键三角形
					if(row==1){
						if(col==2){
							g.fillTriangle(cx-TRI_W, cy+TRI_H, cx, cy-TRI_H, cx+TRI_W, cy+TRI_H);
						}
					}else if(row==2){
						if(col==1){
							g.fillTriangle(cx-TRI_H, cy, cx+TRI_H, cy-TRI_W, cx+TRI_H, cy+TRI_W);
						}else if(col==3){
							g.fillTriangle(cx-TRI_H, cy-TRI_W, cx+TRI_H, cy, cx-TRI_H, cy+TRI_W);
						}
					}else if(row==3){
						if(col==2){
							g.fillTriangle(cx-TRI_W, cy-TRI_H, cx, cy+TRI_H, cx+TRI_W, cy-TRI_H);
						}
					}
					if(!s.equals("")){
						g.drawString(s,cx, cy-GameFunction.fontHeight/2, Graphics.TOP|Graphics.HCENTER);
					}
				}
			}
		}
	}

	/** 填充背景。*/
	static void fillPixel(Graphics g,int x,int y,int w,int h,boolean clearClip){
		g.setClip(x, y, w, h);
		if(wtImage==null){
			g.setColor(GameUI.uiColor[GameUI.colorType][2]);
			g.fillRect(x, y, w, h);
		}else{
			int SW=wtImage.getWidth();
			int SH=wtImage.getHeight();
			// Ceiling division so partial tiles cover the edges, e.g. h=50 with 16-pixel tiles
			// gives 4 rows. The clip cuts off the overflow.
			int n2=h/(SH);
			n2=n2+(h%SH==0?0:1);
			int n1=w/(SW);
			n1=n1+(w%SW==0?0:1);
			for(int i=0;i<n2;i++)
				for(int j=0;j<n1;j++){
					g.drawImage(wtImage,x+j*SW,y+i*SH, 0);
				}
		}
		if(clearClip){
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		}
	}
	
	static Image wtImage;
	
	/**
	 * Shows the chat box only while chatCutUpgrade is set, then clears the messages after 50
	 * calls.
	 */
	void drawChatCut(Graphics g,ShowMessage chat,int offsy){
		if(GameUI.chatLine>0 && !chat.messageVector.isEmpty()){
			if(!GameFunction.chatCutUpgrade){
				return;
			}
			int h=chat.h;
			if(chat.messageVector.size()<GameUI.chatLine){
				// Shrinks the box to the messages present, e.g. 2 lines of height 14 give 28.
				h=(chat.messageVector.size())*chat.FONT_HEIGHT;
			}
			
			// The timeout only advances while all messages fit in chatLine.
			if(chat.messageVector.size()<=GameUI.chatLine){
				if(chat.showTime<50){
					chat.showTime++;
				}
			}
			
			chat.y=GameFunction.SH-22*pic_mul-h-offsy;
			// The clip is left on the box so chat.paint stays inside it.
			fillPixel(g,chat.x,chat.y,chat.w,h,false);
			chat.paint(g,false);
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
			if(chat.showTime>=50){
				chat.i_index=0;
				chat.clearVector();
				GameFunction.chatCutUpgrade=false;
				chat.showTime=0;
				chat.addH=0;
			}
		}
	}
}
