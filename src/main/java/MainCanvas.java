/*
 * Draws and drives the start-up menu and its Help and About screens on a full-screen canvas, with
 * ads from an Advertisements instance painted over them. The constructor scales every image to the
 * screen and precomputes the button layout that both paint and pointerPressed depend on. Keys and
 * touches change the int field screen. Picking Help or About first shows a full-screen ad and
 * saves the target in skipAction, which advertisementsCallBack applies once the ad is skipped or
 * cannot be drawn. Every key also goes on to the ads after the canvas handles it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

    public class MainCanvas extends Canvas implements CommandListener,AdvertisementsListner{


	private Advertisements  advertisements;
	private Midlet mmd;
	int ycord,xcord,screen;

	ScrollableTextFieldExt field;
	/**
	 * These are the screen ids held in screen and skipAction. fullScreenAd is a passing state
	 * shown before Help or About.
	 */
	int MenuScreen=0,DisClScreen=3,HelpScreen=1,AboutScreen=2,fullScreenAd=4;  
	Font font;
	Image background,SelectionPointer,Button[];

	public static Image infoBackground;
	Image backButton,helpimg,aboutimg,messageBox,privacyPolicy,selprivacyPolicy;

	int screenWidth;
	int screenHeight;
	public static boolean isTouchEnable=false;
	/**
	 * This starts at 5 and the constructor lowers it to 4 on the Asha 501. It sizes Button and
	 * bounds every menu loop.
	 */
	int Maxmenuitem=5;
	/**
	 * SelIndex can leave the button range. On the menu, -1, 5 and 6 select ad slots; on About, 1
	 * to 3 cover the top ad, the privacy entry and the bottom ad.
	 */
	int Gap,SelIndex=0;
	String[] mainDisclaimer,mainHelpText;
	int HelpYcord;
	int topAddHeight,bottomAddHeight;

	public static MainCanvas mainCanvas;



	int skipAction;
	private Command backCommand;
	public MainCanvas(Midlet md) {
		
		// Full-screen mode must be set before getWidth and getHeight, so the stored size is the
		// full-screen size used by all scaling and layout below.
		setFullScreenMode(true);
		mainCanvas=this;
		screenWidth = getWidth();  
		screenHeight = getHeight();          

		// This runs while Maxmenuitem still holds 5, so MenuHight is 100/10 = 10. Each button is
		// therefore 10% of the screen height on every device.
		int MenuHight=100/(2*Maxmenuitem);

		mmd=md;
		
		if(Midlet.isNokiaAsha501()){
			Maxmenuitem=4;
		}else{
			Maxmenuitem=5;	
		}
		advertisements=Advertisements.getInstanse(md, screenWidth, screenHeight,this,this,Midlet.isRFWP);
		field = new ScrollableTextFieldExt();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		try {
			background=Image.createImage("/res/menu/bg.png");
			background=CommanFunctions.scale(background, screenWidth,screenHeight );

			helpimg=Image.createImage("/res/menu/help.png");
			helpimg=CommanFunctions.scale(helpimg, screenWidth,screenHeight );

			aboutimg=Image.createImage("/res/menu/about.png");
			aboutimg=CommanFunctions.scale(aboutimg, screenWidth,screenHeight/2 );
			
			// The overlay is screen-sized and paint draws it over the background. On the menu the
			// background is drawn again, which hides it there.
			infoBackground=getTransparentImg();
			backButton=Image.createImage("/res/menu/back.png");
			backButton=CommanFunctions.scale(backButton, (screenWidth*20)/100,(screenHeight*12)/100);
			
			privacyPolicy=Image.createImage("/res/menu/privacyPolicy1.png");
			privacyPolicy=CommanFunctions.scale(privacyPolicy,(screenWidth*65)/100, (screenHeight*8)/100);
			
			selprivacyPolicy=Image.createImage("/res/menu/privacyPolicy.png");
			selprivacyPolicy=CommanFunctions.scale(selprivacyPolicy, (screenWidth*65)/100, (screenHeight*8)/100);
			
			
			if(Midlet.isNokiaAsha501()){
				backCommand=new Command("BACK", Command.BACK, 1);
				 
				addCommand(backCommand);
				setCommandListener(this);
			}

			Button =new Image[Maxmenuitem];
			for (int i = 0; i <Maxmenuitem; i++) {
				// Buttons load from 1.png up to Maxmenuitem.png and are all scaled to 80% width.
				// pointerPressed relies on this when it uses Button[0]'s width for every row.
				Button[i]=Image.createImage("/res/menu/"+(i+1)+".png");
				Button[i]=CommanFunctions.scale(Button[i], (screenWidth*80)/100,(screenHeight*MenuHight)/100);

			}
			SelectionPointer=Image.createImage("/res/menu/selection.png");

			topAddHeight =advertisements.getTopAddHeight();
			bottomAddHeight=advertisements.getBottomAddHeight();
			// This is the height left between the top and bottom ads. The text field gets it minus
			// 10 pixels.
			int gameArea=screenHeight-(topAddHeight+bottomAddHeight);
			field.setWidthHeight(CommanFunctions.getPercentage(screenWidth, 96),gameArea-10);     

			// The y value is set again whenever Help or About opens, centred on the height of the
			// new text.
			field.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 2),(screenHeight/2));

		}catch (java.io.IOException ex) {
			ex.printStackTrace();
		}

		mainDisclaimer=CommanFunctions.getTextRows(Constants.disclaimer, font, screenWidth);
		mainHelpText=CommanFunctions.getTextRows(Constants.helpText, font, screenWidth);
		HelpYcord=(screenHeight-((font.getHeight()+3)*mainHelpText.length))/2;
		Gap=((screenHeight*2)/100);
		// This is the top of the centred button stack; the next line moves it to the first
		// button's centre because buttons are drawn with VCENTER. Example: height 320, button 32,
		// Gap 6, five items gives a stack of 5*32+4*6 = 184, a top of (320-184)/2 = 68 and a
		// centre of 84.
		ycord= (screenHeight-(Button[0].getHeight()*Maxmenuitem+(Gap)*(Maxmenuitem-1)))/2;
		ycord=ycord+Button[0].getHeight()/2;
		xcord=(screenWidth/2);
	}

	protected void paint(Graphics g) {
		
		// This canvas is registered again on every frame, so it stays the listener even if the
		// Advertisements instance was given another one.
		advertisements.setAdvertisementsListner(this);
		// To clean screen
		g.drawImage(background,screenWidth/2,screenHeight/2,
				Graphics.HCENTER|Graphics.VCENTER);
		if(infoBackground!=null)
			g.drawImage(infoBackground,screenWidth/2,screenHeight/2,
					Graphics.HCENTER|Graphics.VCENTER);

		int Tycord=ycord;
		if(screen==MenuScreen){
			   advertisements.setAddSelectedColor(0x0ff2fafd);
			g.drawImage(background,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
			for (int i = 0; i < Maxmenuitem; i++) {


				g.drawImage(Button[i],xcord,Tycord, Graphics.VCENTER|Graphics.HCENTER);

				if(SelIndex==i){

					// The two pointers sit 5 pixels outside each side of the selected button, on
					// the same row.
					g.drawImage(SelectionPointer,(xcord-((Button[i].getWidth()/2)+5))-SelectionPointer.getWidth()/2,Tycord,	 Graphics.VCENTER|Graphics.HCENTER);
					g.drawImage(SelectionPointer,(xcord+Button[i].getWidth()/2)+SelectionPointer.getWidth()/2+5 ,Tycord,	 Graphics.VCENTER|Graphics.HCENTER);
				}
				// This is the same step pointerPressed uses, so the touch areas match the drawn
				// buttons.
				Tycord=(Tycord+Gap)+Button[i].getHeight();

			}
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
		
		}else if(screen==DisClScreen){

		}else if(screen==HelpScreen){
			g.drawImage(helpimg,0,0,0);
			drawHelp(g);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
		
		}else if(screen==AboutScreen){
			g.drawImage(aboutimg,0,screenHeight/4,0);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
		}
		
		else if(screen==fullScreenAd){

			advertisements.setAddSelectedColor(0xff009df4);
			advertisements.setShowFullScreenAdd(true);
			// When no ad can be drawn the callback runs at once, so the next repaint shows the
			// saved screen instead of an empty ad screen.
			boolean adDrawn=advertisements.drawFullScreenAdd(g);
			if(!adDrawn){
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
		// The touch back button appears on every screen except the menu. The Asha 501 skips it
		// because it gets a BACK command instead.
		if(! Midlet.isNokiaAsha501()&&screen!=MenuScreen){
			g.drawImage(backButton, screenWidth, screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
		}
	}

	private int touchYcord = 0;
	private int touchCounter = 0;
	protected void pointerPressed(int x, int y){

		touchYcord = y;	
		touchCounter = 0;
		
		
		if(screen==AboutScreen){
			int space=5;
			// This is the vertical centre of the privacy hit area: half the screen height, up two
			// font rows, down four rows of font height plus 5, plus half the image height.
			int abtYcord=screenHeight/2-font.getHeight()*2+(4*(font.getHeight()+space)+privacyPolicy.getHeight()/2);
			if(x>(screenWidth/2-privacyPolicy.getWidth()/2)
					&& x<(screenWidth/2 + privacyPolicy.getWidth()/2)
					&& y>(abtYcord-privacyPolicy.getHeight()/2)
					&& y<(abtYcord+privacyPolicy.getHeight()/2)){
				Midlet.midlet.iOpenUrl(Constants.privacy_Policy);
			}
		}
		
		if(screen==MenuScreen ){

			int Tycord=ycord;

			for (int i = 0; i < Maxmenuitem; i++) {

				// A touch inside a button selects it and then takes the same path as pressing OK.
				if (x > xcord-Button[i].getWidth()/2 && x < xcord + Button[0].getWidth()/2 
						&& y > Tycord -Button[i].getHeight()/2 && y < Tycord + Button[i].getHeight()/2){
					SelIndex=i;
					keyPressed(Constants.OK_KEY);
				}
				Tycord=(Tycord+Gap)+Button[i].getHeight();
			} 
		}
		if(!Midlet.isNokiaAsha501()){
			// A back-button hit returns early because keyPressed already repaints and passes the
			// key to the ads.
			if(y>screenHeight-backButton.getHeight()&&y<screenHeight&&x>screenWidth-backButton.getWidth()&&x<screenWidth){
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
		}

		repaint();
		advertisements.pointerPressed(x,y);
	}

	protected void keyPressed(int keyCode) {
		if(screen==MenuScreen){
			 
			if(keyCode==Constants.UP_KEY){
				
				// Up from 0 goes to -1 (top ad), then wraps to 5 (bottom ad), then to 4 and on up
				// through the buttons.
				if(SelIndex<=-1)
					SelIndex=5;
				else
					SelIndex--;
				if(SelIndex==-1){
					advertisements.selectAdds(true,false);
				}else if(SelIndex==5){
					advertisements.selectAdds(false,true);
				}
				else
					advertisements.selectAdds(false,false);
				
			}else if(keyCode==Constants. DOWN_KEY){
				
				// Down from 4 goes to 5 (bottom ad), then 6 (top ad), then wraps to 0, since 6 >=
				// Maxmenuitem+1 when Maxmenuitem is 5.
				if(SelIndex>=Maxmenuitem+1)
					SelIndex=0;
				else
					SelIndex++;
                if(SelIndex==5){
					advertisements.selectAdds(false,true);
				}
				else if(SelIndex==6){
					advertisements.selectAdds(true,false);
				}
				else
					advertisements.selectAdds(false,false);
				
			}else if(keyCode==Constants. OK_KEY){

				if(SelIndex==0){
					Midlet.display.setCurrent(new Menu(Midlet.midlet));
				}
				else if(SelIndex==1){
					// The Help id is saved in skipAction and screen moves straight on to
					// fullScreenAd. The ad shows first, and advertisementsCallBack opens Help
					// afterwards.
					screen= HelpScreen;  
					skipAction=HelpScreen;	
					screen=fullScreenAd;
					field.setText(Constants.disclaimer);
					// This runs after setText, so the height it reads is taken once the new text
					// is in place. The y value is half the screen height minus half that height.
					field.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 2),(screenHeight/2)-field.getTextHeigth()/2);
				}else if(SelIndex==2){
					screen= AboutScreen; 
					skipAction=AboutScreen;	
					screen=fullScreenAd;
					field.setText(Constants.helpText);
			    	   	field.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 2),(screenHeight/2)-field.getTextHeigth()/2);
				}else if(SelIndex==3){
					 
					mmd.iOpenUrl(mmd.ourHomePageURL);
				}
				else if(SelIndex==4){
					mmd.midpStop();

				} 

			} 
		}
		else if(screen==DisClScreen || screen==HelpScreen){
			if(keyCode==Constants. UP_KEY){
				field.scrollUp();   
				// SelIndex is set to a fixed value here, so the check below always picks the top
				// ad on Up and the bottom ad on Down.
				SelIndex=1;
				if(SelIndex==1){
					advertisements.selectAdds(true,false);
				}else
					advertisements.selectAdds(false,false);
			}
			else if(keyCode==Constants.  DOWN_KEY){
				field.scrollDown();   
				SelIndex=2;
				if(SelIndex==2){
					advertisements.selectAdds(false,true);
				}else
					advertisements.selectAdds(false,false);
			} 
			else if(keyCode==Constants. OK_KEY){
				
				
				if(SelIndex==1){
				}else if(SelIndex==2){

				}
			}
		}
		else if(screen==AboutScreen){

			if(keyCode==Constants. UP_KEY){
				// SelIndex cycles 1 to 3 both ways: Up from 1 wraps to 3 and Down from 3 wraps to
				// 1. OK on 2 opens the privacy link.
				if(SelIndex<=1)
					SelIndex=3;
				else
					SelIndex--;
				if(SelIndex==1){
					advertisements.selectAdds(true,false);
				}else if(SelIndex==3){
					advertisements.selectAdds(false,true);
				}
				else
					advertisements.selectAdds(false,false);
				
			}else if(keyCode==Constants.  DOWN_KEY){
				if(SelIndex>=3)
					SelIndex=1;
				else
					SelIndex++;
                    
                if(SelIndex==1){
					advertisements.selectAdds(true,false);
				}else if(SelIndex==3){
					advertisements.selectAdds(false,true);
				}
				else
					advertisements.selectAdds(false,false);
			}else if(keyCode==Constants. OK_KEY){
				if(SelIndex==1){
				}
				else if(SelIndex==2){
					 
					mmd.iOpenUrl(Constants.privacy_Policy);
				}else if(SelIndex==3){
				}
			} 
		}  

		// The right soft key returns to the menu from any screen and asks the midlet to show this
		// canvas again.
		if(keyCode==Constants. RIGHT_SOFT_KEY){
			screen=MenuScreen;
			mmd.callMainCanvas();
		}
		repaint();
		// Every key reaches the ads after this canvas handles it, including keys that just changed
		// the screen.
		advertisements.keyPressed(keyCode);
	}

	private void drawHelp(Graphics g) {
		field.paint(g);
		// The full-screen clip is restored after the field paints, so the ads and back button
		// drawn next are not limited by any clip it left.
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	private Image getTransparentImg(){
		int [] tmpArray = new int[screenWidth*screenHeight];
		int i=tmpArray.length;
		while (i-- != 0) {
			// Every pixel gets the same ARGB value and createRGBImage keeps alpha, so the
			// background shows through the overlay.
			tmpArray[i] = 0x550000ff;
		}

		return Image.createRGBImage(tmpArray, screenWidth, screenHeight, true);
	}

	public void drawDisclamer(Graphics g){
		 g.setColor(0xffffff);         
		           field.paint(g);
		           g.setClip(0, 0, screenWidth, screenHeight);
		        
	}

	/**
	 * Shows the screen saved in skipAction, then resets it to -1 so a repeated callback leaves
	 * the screen unchanged.
	 */
	public void advertisementsCallBack(int skipCode) {
		// paint calls this when no full-screen ad can be drawn. Advertisements can also reach it,
		// since it was given this canvas as listener.
		if(skipAction==HelpScreen){
			screen=HelpScreen;
		}else if(skipAction==AboutScreen){
			screen=AboutScreen;
		}else if(skipAction==DisClScreen){
			screen=DisClScreen;	
		}
		skipAction=-1;

		repaint();
	}

	public void doRepaint() {
		repaint();
	}
	public void commandAction(Command command, Displayable displayable) {
		// Only the Asha 501 adds this command. It exits from the menu and acts like the right soft
		// key on every other screen.
		if (command == backCommand){
			if(screen==MenuScreen){
				mmd.midpStop(); 	
			}else{
				keyPressed(Constants.RIGHT_SOFT_KEY);
			}
		}

		 
	}
}
