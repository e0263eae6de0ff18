package cn.com.fenleria.hospital;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Raw key codes reach keyPressed and keyReleased directly and are first rewritten by mapKeyCode,
 * so every comparison in the handlers uses the rewritten values.
 */
public class HospitalCanvas extends FullCanvas{
  /**
   * Shared owner of the frame counter, random numbers, sound, image loading, save data, dialogue
   * texts and the obstacleMap grid that this canvas reads and writes.
   */
  public HospitalMidlet midlet;//引用midlet类
  /**
   * Top-level screen name compared with equals in paint and keyPressed; the constructor does not
   * set it, so it has to be assigned before the first paint or key event. paint has no overlay
   * branch for GOTO_HELP, GOTO_FORM, GOTO_MENU, PERSONINOF or STANDARD, which this class sets but
   * does not draw.
   */
  public String screen;//屏幕状态
  private Image[] backgroundImages;//背景图片
  private Image[] figureImages;//人物动画图片
  private Image doctorImage;//人物图片
  /**
   * Two frames of the blinking hint in NORMAL state; paint shows index 0 while frameCount % 10 is
   * below 5 and index 1 for the other five frames.
   */
  private Image[] hintImages;//地图左下角的提示：不停地闪烁动画
  private Image[] illnessImages;//疾病图片
  private Image[] checkImages;//检查图片
  private Image[] treatImages;//治疗菜单图片
  private Image[] drugImages;//药物图片
  private Image insistImage;//坚持按钮图片
   private Image giveUpImage;//放弃按钮图片
  private Image select0Image;//疾病选择图片
  private Image select1Image;//疾病选择图片
  private Image savingImage;//“正在保存数据”提示图片
  private Image illDataImage;//疾病资料图片
  private Image menuImage;//主菜单滚屏背景图片
  private Image successImage;//成功提示图片
  private Image failImage;//失败提示图片
  private Image infoImage;//个人资料图片
  /**
   * Sheet of 48-pixel-wide face columns; drawFaceIcon and the patient farewell lines show one
   * 48x28 column at a time by clipping and shifting the whole image.
   */
  private Image faceImage;//对话框病人正面照图片
  /**
   * Sheet of 48-pixel-wide portrait columns; the type argument of drawSpeech picks the column by
   * shifting the image type*48 pixels left inside a fixed window.
   */
  private Image headImage;//人物头像库
  private Image[] soundImages;//声音设置图片
   public GameData gameData;//游戏数据
   /**
    * Thirteen fixed slots placed by setupObstacles; updateGame ties talk targets to particular
    * slots (12 is the dean, 5 and 7, 6, 8 to 11, 3, 0 and 4), so reordering the array changes who
    * the player talks to.
    */
   private Obstacle[] obstacles;//物体库
   /**
    * The three patients; slot i is the one addressed by talkTarget 5+i, which is why TREATRESULT
    * indexes characters[talkTarget-5].
    */
   private Chaser[] characters;//人物库
   /**
    * Line most recently built by a dialogue draw method; drawTreatResult chooses it in its
    * branches and speaks it once at the end.
    */
   private String message;//消息存储单元
   /**
    * Typewriter position shared by every speech: drawSpeech advances it and slices with it, so
    * whoever starts a new message resets it to 0, and the end-of-text checks compare it with the
    * message length minus one.
    */
   private int textIndex;//文字信息提示符
  /**
   * Added to world x to get screen x; updateScroll keeps it between 0 and 208, the 384-pixel map
   * width minus the 176-pixel screen.
   */
  private int scrollX;//滚屏基本值
  /**
   * Added to world y to get screen y; updateScroll keeps it between 0 and 80, the 288-pixel map
   * height minus the 208-pixel screen.
   */
  private int scrollY;//滚屏基本值
  /**
   * Pre-rendered map of 240x272 pixels, the screen plus 32 pixels on every side, so small scrolls
   * are shown by shifting it instead of running drawMap again.
   */
  private Image offscreen;//缓冲图片
  /**
   * With bufferOffsetY, holds 176 and 48 minus the scroll values at the last refresh; paint adds
   * the current scroll, so the buffer moves exactly as far as the view has scrolled since then.
   */
  private int bufferOffsetX;//缓冲图片的水平基本偏移量
  private int bufferOffsetY;//缓冲图片的垂直基本偏移量
  /**
   * Frames left on the saving screen; LOOKINFO's save entry sets it to 40 and drawSaveScreen
   * writes the data when it reaches 0.
   */
  public int saveTimer;//存盘信号计时器
  /**
   * Fixed in the constructor rather than read from the canvas, and the scroll limits, buffer size
   * and menu positions are all built on 176 and 208.
   */
  public int screenWidth,screenHeight;//画布宽度、高度
  /**
   * Level seen when the last level-change screen finished; updateGame opens UPORDOWN while
   * gameData.level differs, and drawLevelChange copies the new level back when its text ends.
   */
  public int previousLevel;//级别更替信号
  /**
   * Set once the current patient has been diagnosed in CONFIRMING; it blocks the check and confirm
   * entries, allows treatment, and is cleared on giving up or after TREATRESULT.
   */
  private boolean confirmed;
  /**
   * Highlighted row shared by every menu; each state wraps it within its own range, and JUDGEING
   * leaves it set so drawTalking can pick the reply to praise or criticism.
   */
  public int cursor;//菜单指针
  public Font font;
  /**
   * Player position when the buffer was last redrawn, or the current position on an axis whose
   * scroll is pinned at a limit; paint redraws the buffer once the player is 32 pixels away from
   * it.
   */
  private int lastPlayerX;
  private int lastPlayerY;
  /**
   * Order matters here: the image arrays must exist before loadImages fills them, midlet must be
   * stored before loadImages and setupObstacles use it, and the scroll must be computed before the
   * buffer is first drawn.
   */
  public HospitalCanvas(HospitalMidlet midlet){
    super();
    // GameData receives the midlet argument directly, because this.midlet is assigned only further
    // down.
    this.gameData = new GameData(midlet);//初始化游戏数据模块
    this.message = "";
    this.illnessImages = new Image[3];
    this.checkImages = new Image[3];
    this.treatImages = new Image[3];
    this.drugImages = new Image[3];
    this.soundImages = new Image[2];
    this.saveTimer = 0;
    this.textIndex = 0;
    this.confirmed = false;
    this.midlet = midlet;
    screenWidth = 176;
    screenHeight = 208;
    //设置消息库的字体
    font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN , Font.SIZE_SMALL);
    backgroundImages = new Image[5];
    figureImages = new Image[6];
    hintImages = new Image[2];
    loadImages();//加载图片函数
    // Snapshot of the current level, so updateGame opens the level-change screen only when
    // updateLevel later computes a different one.
    previousLevel = gameData.level;//读取上次级别值
    obstacles = new Obstacle[13];
    // The Obstacle objects must exist before setupObstacles writes their fields and marks the grid
    // from their positions.
    for(short i=0;i<obstacles.length;i++){
      obstacles[i]=new Obstacle();//初始化物体库
    }
    setupObstacles();//初始化障碍物
    characters = new Chaser[3];
    for(short i=0;i<=2;i++){
      characters[i] = new Chaser();//初始化人物库
    }
    setupCharacters();//初始化人物
    this.updateScroll();
    //预先排版各段消息文字
    midlet.failText = wrapText(midlet.failText);
        midlet.successText = wrapText(midlet.successText);
    midlet.levelUpText = wrapText(midlet.levelUpText);
    midlet.levelDownText = wrapText(midlet.levelDownText);
        midlet.welcomeText = wrapText(midlet.welcomeText);
    //初始化缓冲图片
    refreshBuffer();
  }
  
  //===============================绘制病人头像函数======================================//
  private void drawFaceIcon(Graphics g,int type){
      // Clips a 48x28 window at x 128, y 141 and shifts faceImage left by type*48 so only column
      // type shows; for type 3 the image starts at x -16, putting its pixels 144 to 191 in the
      // window.
      g.setClip(screenWidth-48,screenHeight-27-59+19,48,28);
      g.drawImage(faceImage,screenWidth-48-type*48,screenHeight-27-59+19,20);
      // Restores the full-screen clip so later drawing is not confined to the icon window.
      g.setClip(0,0,screenWidth,screenHeight);
  }

  //===============================绘制消息文字函数======================================//
  private void drawSpeech(Graphics g,String str,int type){
    String word = "";
    // Same 30-character width that wrapText pads to, so each 30-character slice of the wrapped
    // text is one displayed line.
    int step = 30;//每行字符数
    String wrapStr = wrapText(str);//按行宽排版消息文字
    // Advances one character only on odd frame counts, so text appears at half the frame rate, and
    // stops at the last index, the value the end-of-text checks wait for.
    if(midlet.frameCount %2 ==1 && textIndex<(wrapStr.length()-1)){
      textIndex++;
    }
    //绘制对话框右侧人像
    g.setClip(screenWidth-48,screenHeight-27-59,48,59);
    // Bottom-left anchored (32|4) at y 181 and clipped to the 59 rows above it, with a left shift
    // of type*48 that selects the speaker's portrait column.
    g.drawImage(headImage,screenWidth-48-type*48,screenHeight-27,32|4);
    g.setClip(0,0,screenWidth,screenHeight);
    // Shows only the line holding textIndex: with textIndex 45 the slice runs from index 30
    // through 45, so each new line replaces the previous one instead of stacking under it.
    word = wrapStr.substring((textIndex/step)*step,textIndex+1);
    g.setColor(0,0,0);
    // Top-left anchored (16|4) at y 188, inside the box drawDialogBox draws from y 182.
    g.drawString(word,4,screenHeight-20,16|4);
  }

  //===============================绘制对话框函数======================================//
  private void drawDialogBox(Graphics g){
    g.setColor(255, 255, 255);
    // White rounded box 24 pixels high starting at y 182, then two outlines one pixel apart for a
    // thicker border.
    g.fillRoundRect(0, screenHeight - 26, screenWidth - 2, 24, 5, 5);
    g.setColor(7, 127, 207);
    g.drawRoundRect(0, screenHeight - 26, screenWidth - 2, 24, 5, 5);
    g.drawRoundRect(1, screenHeight - 27, screenWidth - 4, 24, 5, 5);        
  }

  //===============================释放图片资源函数======================================//
  private void releaseImages(){
    // Drops every image reference, including the offscreen buffer, and asks for garbage
    // collection; drawGameFailed and drawGameSuccess call it just before switching screen to
    // GOTO_MENU, and within this class only the constructor loads images again through loadImages.
    for(short i=0;i<=4;i++) {
      backgroundImages[i] = null;
    }
    backgroundImages = null;
    for(short i=0;i<=5;i++) {
      figureImages[i] = null;
    }
    figureImages = null;
    doctorImage = null;
    headImage = null;
    failImage = null;
    successImage = null;
    hintImages[0] = null;
        hintImages[1] = null;
    hintImages = null;
    faceImage = null;
    offscreen = null;
    if(illnessImages != null) {
      for( int i=0;i<=2;i++){
        illnessImages[i] = null;
      }
        illnessImages = null;
    }
    if(checkImages != null) {
      for(int i=0;i<=2;i++){
        checkImages[i] = null;
      }
      checkImages = null;
    }
    if(treatImages != null) {
      for(int i=0;i<=2;i++){
        treatImages[i] = null;
      }
      treatImages = null;
    }
    if(drugImages != null) {
      for(int i=0;i<=2;i++){
        drugImages[i] = null;
      }
      drugImages = null;
    }
    if(insistImage != null) {
      insistImage = null;
    }
    if(giveUpImage != null) {
      giveUpImage = null;
    }
    if(select0Image != null) {
      select0Image = null;
    }
    if(select1Image != null) {
      select1Image = null;
    }
    if(infoImage != null) {
      infoImage = null;
    }
    if(savingImage != null) {
      savingImage = null;
    }
    if(illDataImage != null) {
      illDataImage = null;
    }
    if(menuImage != null) {
      menuImage = null;
    }
        if(soundImages != null) {
      soundImages[0] = null;
      soundImages[1] = null;
            soundImages = null;
    }
    System.gc();
  }

  //===============================提取按键码函数======================================//
  //把方向键和软键的原始码转换为游戏使用的码
  private int mapKeyCode(int keyCode){
        int newKeyCode;
    // Rewrites raw codes -1 to -7 into the values keyPressed tests: -1 stays -1 and goes with 50
    // and 1 for up, -2 becomes -6 for down, -3 becomes -2 for left, -4 becomes -5 for right, -5
    // becomes -20 for select, -6 becomes -22 which opens the menu from the game and selects inside
    // menus, and -7 becomes -21 which returns from the menu to the game; every other code passes
    // through.
    if(keyCode == -1){
        newKeyCode = -1;
    }else if(keyCode == -2){
        newKeyCode = -6;
    }else if(keyCode == -3){
        newKeyCode = -2;
    }else if(keyCode == -4){
        newKeyCode = -5;
    }else if(keyCode == -5){
        newKeyCode = -20;
    }else if(keyCode == -6){
        newKeyCode = -22;
    }else if(keyCode == -7){
        newKeyCode = -21;
    }else{
        newKeyCode = keyCode;
    }
        return newKeyCode;
  }

  //===============================重画缓冲图片函数======================================//
  public void refreshBuffer() {
    // Draws the map with the current scroll, so updateScroll has to run first, and needs offscreen
    // to exist, which loadImages provides.
    Graphics g = offscreen.getGraphics();
    drawMap(g);
    // Stores 176 and 48 minus the scroll used for this drawing; paint's position -208 +
    // bufferOffsetX + scrollX then equals -32 plus the scroll change since this call, so
    // refreshing at scrollX 50 and drawing at 70 places the buffer at x -12.
    bufferOffsetX = 176 - scrollX;//设置缓冲图片基本位置
    bufferOffsetY = 48 - scrollY;
    // These become the reference points for paint's 32-pixel redraw test.
    lastPlayerX = gameData.playerX;
    lastPlayerY = gameData.playerY;
  }

  //===============================滚屏更新函数======================================//
  public void updateScroll() {
    //设置滚屏的海拔和水平坐标值
    if(gameData.playerX >= screenWidth / 2) { 
      // Horizontally, playerX 88 or more pins the view at scrollX 0, playerX -120 or less (3*176/2
      // - 384) pins it at 208, and in between scrollX = 88 - playerX keeps the player centred;
      // playerX 0 gives scrollX 88, so the player appears at screen x 88.
      scrollX = 0;
    }else if(gameData.playerX < screenWidth / 2 && gameData.playerX > 3*screenWidth/2 -384) { 
      scrollX = screenWidth / 2 - gameData.playerX;
    }else if(gameData.playerX <= 3*screenWidth/2 - 384) { 
      scrollX = 384 - screenWidth; 
    }
    if(gameData.playerY >= screenHeight / 2) {
      // Vertically the same with half height 104: playerY 104 or more gives 0, playerY 24 or less
      // (3*208/2 - 288) gives 80, and in between scrollY = 104 - playerY, so playerY 48 gives 56.
      scrollY = 0;
    }else if(gameData.playerY < screenHeight / 2 && gameData.playerY > 3*screenHeight/2 -288) {
      scrollY = screenHeight / 2 - gameData.playerY;
    }else if(gameData.playerY <= 3*screenHeight/2 - 288) {
      scrollY = 288 - screenHeight;
    }
  }

  //===============================排版消息文字函数======================================//
  private String wrapText(String text) {
    // Same 30-character line width as drawSpeech.
    int step = 30;
    int position;//断行位置
    // Texts of 30 characters or fewer fit on one line and come back unchanged.
    if(text.length()>step){
      // Visits each 30-character boundary in turn; the bound is recomputed from the current
      // length, so padding added for an earlier line can bring a further boundary into range.
      for(int i=1;i<=(text.length()/step);i++){
        //在单词中间断行时，把整个单词挪到下一行，本行用空格补足
        if((!(this.isSpace(text.charAt((step*i)-1))))&&((step*i)-1<text.length()-1)&&(!(isSpace(text.charAt(step*i))))){
          // Walks back from the line's last character to the nearest space, counting steps; the
          // count equals how many of the word's characters sit on this line.
          position = step*i-1;
          int space = 0;
          do{
            position--;
            space++;
          }while(!(isSpace(text.charAt(position))));
          // Rebuilds the text as everything through that space, one pad space per counted step,
          // then the rest, so the word now begins exactly at the boundary. With i = 1 and a space
          // at index 26, three pad spaces fill 27 to 29 and the word starts at 30.
          String subString = text.substring(position + 1, text.length());
          String subString2 = text.substring(0, position + 1);
          for(int j=0;j<space;j++){
            subString2 = subString2 + " ";
          }
          text = subString2.concat(subString);
        }
      }
    }
    // Text that already went through here has a space or a line-final word before every boundary,
    // so a second pass finds nothing to move, which drawSpeech relies on when it wraps stored
    // texts again.
    return text;
  }

  //===============================切换屏幕时调用的函数======================================//
  protected void hideNotify(){
    // Stops music while the canvas is hidden; paint starts the background loop again on a later
    // frame if sound is still on and the player reports PREFETCHED.
    if(midlet.soundOn) {
      midlet.stopSound();
    }
  }

  //===============================重设第一个人物函数======================================//
  private void setupCharacter0(){
    // Resets patient slot 0 for a new arrival: not treated, not cured, not blocked, phase 0 so
    // updateCharacters walks it toward (112, -16), and a fresh illness and look from the midlet's
    // random source.
    this.characters[0].imageIndex = midlet.random(2);
        this.characters[0].cured = false;
        this.characters[0].treated = false;
        this.characters[0].blocked = false;
        this.characters[0].phase = 0;
    // illness is later compared with the confirm cursor, which runs 0 to 7 for this patient, and
    // indexes midlet.firstPatientTexts for the opening complaint.
    this.characters[0].illness = midlet.random(7);
    // Spawns at x 220, just short of the x 222 at which updateCharacters respawns it after it has
    // left.
    this.characters[0].x = 220;
    this.characters[0].y = 48;
    this.characters[0].frame = 0;
  }

  //===============================重设第二个人物函数======================================//
  private void setupCharacter1(){
    // Same reset for patient slot 1, who walks toward (-160, -16) and respawns once it has left
    // past x -282.
    this.characters[1].imageIndex = midlet.random(2);
        this.characters[1].cured = false;
        this.characters[1].treated = false;
        this.characters[1].blocked = false;
        this.characters[1].phase = 0;
    // Compared with the confirm cursor, which runs 0 to 5 for this patient, and indexes
    // midlet.secondPatientTexts.
    this.characters[1].illness = midlet.random(5);
    this.characters[1].x = -280;
    this.characters[1].y = 48;
    this.characters[1].frame = 0;
  }

  //===============================重设第三个人物函数======================================//
  private void setupCharacter2(){
    // Same reset for patient slot 2, who walks toward (-176, 120) on the lower floor and respawns
    // once it has left past x -282.
    this.characters[2].imageIndex = midlet.random(2);
        this.characters[2].cured = false;
        this.characters[2].treated = false;
        this.characters[2].blocked = false;
        this.characters[2].phase = 0;
    // Compared with the confirm cursor, which runs 0 to 3 for this patient, and indexes
    // midlet.thirdPatientTexts.
    this.characters[2].illness = midlet.random(3);
    this.characters[2].x = -280;
    this.characters[2].y = 56;
    this.characters[2].frame = 0;
  }

  //===============================重设人物函数======================================//
  private void setupCharacters(){
    // Each patient is reset through its own setup method, the same methods updateCharacters calls
    // when a patient walks off the map.
    this.setupCharacter0();
    this.setupCharacter1();
    this.setupCharacter2();
    // The first round of patients gets fixed looks 0, 1 and 2, overriding the random pick;
    // respawns keep the random value. imageIndex selects both the figureImages sprite strip and the
    // portrait column.
    characters[0].imageIndex = 0;
    characters[1].imageIndex = 1;
    characters[2].imageIndex = 2;    
  }

  //===============================重设障碍物函数======================================//
  private void setupObstacles(){
    // rangeX and rangeY both 0 mean the obstacle never moves; imageIndex picks its strip in
    // figureImages.
    obstacles[0].x = -184;//水平坐标    
        obstacles[0].startX = -184;//水平坐标 
    obstacles[0].y = -56;//垂直坐标   
        obstacles[0].startY = -56;//垂直坐标 
    obstacles[0].imageIndex = 3;//图标下标
    // A nonzero range means updateObstacles animates and moves this figure on every fourth frame.
    obstacles[0].rangeY = 16;
    obstacles[0].rangeX = 0;
        
    obstacles[1].x = 24;
        obstacles[1].startX = 24;
    obstacles[1].y = -56;
        obstacles[1].startY = -56;
    obstacles[1].imageIndex = 3;
    obstacles[1].direction = 0;
    obstacles[1].rangeX = 0;
    obstacles[1].rangeY = 0;

    obstacles[2].x = -8;
        obstacles[2].startX = -8;
    obstacles[2].y = -56;
        obstacles[2].startY = -56;
    obstacles[2].imageIndex = 4;
    obstacles[2].direction = 0;
    obstacles[2].rangeX = 0;
    obstacles[2].rangeY = 0;

    obstacles[3].x = 96;
        obstacles[3].startX = 96;
    obstacles[3].y = -56;
        obstacles[3].startY = -56;
    obstacles[3].imageIndex = 5;
    obstacles[3].rangeX = 32;
    obstacles[3].rangeY = 0;
    
    obstacles[4].x = -200;
        obstacles[4].startX = -200;
    obstacles[4].y = 114;
        obstacles[4].startY = 114;
    obstacles[4].imageIndex = 5;
    obstacles[4].rangeY = 16;
    
    obstacles[5].x = 86;
        obstacles[5].startX = 86;
    obstacles[5].y = 108;
        obstacles[5].startY = 108;
    obstacles[5].imageIndex = 4;
    obstacles[5].direction = 1;
    obstacles[5].rangeX = 0;
    obstacles[5].rangeY = 0;

    obstacles[6].x = 88;
        obstacles[6].startX = 88;
    obstacles[6].y = 152;
        obstacles[6].startY = 152;
    obstacles[6].imageIndex = 3;
    obstacles[6].rangeX = 48;
    obstacles[6].rangeY = 0;
        
    obstacles[7].x = 144;
        obstacles[7].startX = 144;
    obstacles[7].y = 104;
        obstacles[7].startY = 104;
    obstacles[7].imageIndex = 4;
    obstacles[7].direction = 2;
    obstacles[7].rangeX = 0;
    obstacles[7].rangeY = 0;
    
    obstacles[8].x = -80;
        obstacles[8].startX = -80;
    obstacles[8].y = 88;
        obstacles[8].startY = 88;
    obstacles[8].imageIndex = 0;
    obstacles[8].rangeY = 8;
    obstacles[8].rangeX = 0;
        
    obstacles[9].x = -80;
        obstacles[9].startX = -80;
    obstacles[9].y = 136;
        obstacles[9].startY = 136;
    obstacles[9].imageIndex = 1;
    obstacles[9].rangeY = 16;
    obstacles[9].rangeX = 0;
        
  	obstacles[10].x = -32;
        obstacles[10].startX = -32;
  	obstacles[10].y = 96;
        obstacles[10].startY = 96;
  	obstacles[10].imageIndex = 2;
  	obstacles[10].rangeX = 64;
  	obstacles[10].rangeY = 0;
        
  	obstacles[11].x = -8;
        obstacles[11].startX = -8;
  	obstacles[11].y = 136;
        obstacles[11].startY = 136;
    obstacles[11].imageIndex = 5;
    obstacles[11].rangeY = 32;
    obstacles[11].rangeX = 0;
        
    obstacles[12].x = -96;
        obstacles[12].startX = -96;
    obstacles[12].y = -32;
        obstacles[12].startY = -32;
    obstacles[12].imageIndex = 5;
    obstacles[12].rangeX = 30;
    obstacles[12].rangeY = 0;
        
    //设置每个障碍物的布尔信号
    for(short i=0;i<obstacles.length;i++){
      // Marks the 2x2 block of 8-pixel grid cells each figure covers, rows (y + 80) / 8 + 1 and +
      // 2, columns (x + 208) / 8 and + 1; obstacle 0 at (-184, -56) fills rows 4 and 5, columns 3
      // and 4. The offsets turn world coordinates into map pixels, so no index here is negative
      // for these placements.
      midlet.obstacleMap[(obstacles[i].y + 80) / 8 + 1][(obstacles[i].x + 208) / 8] = 1;//障碍物占用的矩阵坐标值为1
      midlet.obstacleMap[(obstacles[i].y + 80) / 8 + 1][(obstacles[i].x + 208) / 8 + 1] = 1;
      midlet.obstacleMap[(obstacles[i].y + 80) / 8 + 2][(obstacles[i].x + 208) / 8] = 1;
      midlet.obstacleMap[(obstacles[i].y + 80) / 8 + 2][(obstacles[i].x + 208) / 8 + 1] = 1;
    }
  }

  //===============================判断指定字符是否为空格函数======================================//
  private boolean isSpace(char c) {
        if(c == ' ') {
          return true;
        }
        return false;
  }

  //===============================更新级别函数======================================//
  public void updateLevel(){
    // Takes the highest level whose three thresholds are all met and sets its salary, which paint
    // pays at each new month; the level can also drop. Popularity 160, fame 320 and experience 450
    // miss level 2 on experience and give level 1 with salary 2000.
    if(gameData.popularity >= 200 && gameData.fame >= 500 && gameData.experience >= 800){
      gameData.level = 3;
      gameData.salary = 3000;
    }else if(gameData.popularity >= 150 && gameData.fame >= 300 && gameData.experience >= 500){
      gameData.level = 2;
      gameData.salary = 2500;
    }else if(gameData.popularity >= 100 && gameData.fame >= 100 && gameData.experience >= 300){
      gameData.level = 1;
      gameData.salary = 2000;
    }else{
      gameData.level = 0;
      gameData.salary = 1500;
    }
  }

  //===============================键盘事件处理函数======================================//
  protected void keyPressed(int keyCode) {
        // Every test below uses the mapped code, and each action accepts three values, for example
        // -2, 52 or 2 for left.
        int keyCode2 = mapKeyCode(keyCode);//提取按键码
    // SET_GAME: up turns music on and highlights row 0, down turns it off and highlights row 1,
    // and drawSettings shows soundImages[cursor].
    if(screen.equals("SET_GAME")){//声音设置屏幕
      if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
        cursor = 0;
        if(!midlet.soundOn) {
          midlet.soundOn = true;
          // The loop is started only when switching from off, so pressing up again does not
          // restart it.
          midlet.playSound("/res/sound/bg.mid", -1);
        }
      }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
        cursor = 1;
        if(midlet.soundOn) {
          midlet.stopSound();
        }
        midlet.soundOn = false;
      }else if((keyCode2 == 53) || (keyCode2 == -21) || (keyCode2 == -22)
        || (keyCode2 == -20)
        || (keyCode2 == 21) || (keyCode2 == 22) || (keyCode2 == 20)) {
        // Select, menu or back codes all leave the settings screen for the game.
        enterMainGame();
        cursor = 0;
      }
    }else if(screen.equals("MENU")) {//主菜单屏幕
      // MENU has four rows; up from row 0 wraps to row 3 and down from row 3 wraps to row 0.
      if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
        if(cursor == 0) {
          cursor = 3;
        }else{
          cursor--;
        }
      }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
        if(cursor == 3) {
          cursor = 0;
        }else {
          cursor++;
        }
      }else if((keyCode2 == 53) || (keyCode2 == -22) || (keyCode2 == -20)
        || (keyCode2 == 22) || (keyCode2 == 20)) {
        // Row 0 resumes the game, 1 opens sound settings, 2 goes to help and 3 exits through the
        // midlet.
        switch(cursor) {
          case 0:
            screen = "MAIN_GAME";
            cursor = 0;
          break;
          case 1:
            // The settings cursor starts on row 0 when sound is on and row 1 when it is off, the
            // rows SET_GAME assigns for those settings.
            if(midlet.soundOn) {
              cursor = 0;
            }else{
              cursor = 1;
            }
            screen = "SET_GAME";
          break;
                    case 2:
                        cursor = 0;
            screen = "GOTO_HELP";
          break;
          case 3:
            midlet.exitGame();
          break;
          default:
          break;
        }//end of switch
      }else if(keyCode2 == -21 || keyCode2 == 21) {//返回游戏
        // The back code returns to the game from any menu row.
        cursor = 0;
        screen = "MAIN_GAME";
      }
    }else if(screen.equals("MAIN_GAME")) {//主游戏屏幕
      //手机按下此键返回主菜单
      if(keyCode2 == -22 || keyCode2 == 22) {
        // The menu code works in every MAIN_GAME state and leaves gameData.state untouched, so
        // resuming shows the same dialogue or menu, though with the cursor reset to 0.
        cursor = 0;
        screen = "MENU";
        return;
      }
      //正常状况
      if(gameData.state.equals("NORMAL")) {
        // Movement keys only set flags; updateGame moves the player on each frame while a flag is
        // set, and keyReleased clears it.
        if(keyCode2 == -2 || keyCode2 == 52 || keyCode2 == 2) {
          gameData.leftPressed = true;
        }else if(keyCode2 == -5 || keyCode2 == 54 || keyCode2 == 5) {
          gameData.rightPressed = true;
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          gameData.downPressed = true;
        }else if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          gameData.upPressed = true;
        }else if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
          // The library needs the player inside this box, facing direction 0 and past the dean's
          // welcome; while inside the box the other interactions are not tried even when these
          // checks fail.
          if(gameData.playerX >= 8 && gameData.playerX <= 32 && gameData.playerY >= -64 && gameData.playerY <= -40) {//玩家处于图书馆信息查询区内方可使用信息查询
            if(!gameData.newcomer && gameData.direction == 0) {//玩家已向院长报到，并且面朝前方方可使用信息查询
              // Only the balance is checked here; the 500 is charged when a LOOKING entry is
              // chosen.
              if(gameData.money >= 500) {
                gameData.state = "LOOKING";
              }else if (gameData.money < 500) {
                gameData.state = "NOMONEY";
              }
            }
          }else if(gameData.playerX >= -40 && gameData.playerX <= -32
            && gameData.playerY >= -64 && gameData.playerY <= -40 && gameData.direction == 2
            && !gameData.newcomer) {//玩家处于电脑使用区内并已向院长报到方可查询个人资料
            // The computer needs facing direction 2 within a narrow x band, and the dean's welcome
            // finished.
            gameData.state = "LOOKINFO";
          }else if(gameData.canTalk){//可以与人对话时
            // canTalk and talkTarget come from updateGame's check on the last NORMAL frame.
            gameData.state = "TALKING";
            // Turns the patient to face the player by swapping facings 0 with 1 and 2 with 3, so a
            // player facing 0 gets a patient facing 1.
            if(gameData.talkTarget == 5){//如果是第一个病人
              if(gameData.direction == 0){
                characters[0].direction = 1;
              }else if(gameData.direction == 1){
                characters[0].direction = 0;
              }else if(gameData.direction == 2){
                characters[0].direction = 3;
              }else if(gameData.direction == 3){
                characters[0].direction = 2;
              }
            }else if(gameData.talkTarget == 6){//如果是第二个病人
              if(gameData.direction == 0){
                characters[1].direction = 1;
              }else if(gameData.direction == 1){
                characters[1].direction = 0;
              }else if(gameData.direction == 2){
                characters[1].direction = 3;
              }else if(gameData.direction == 3){
                characters[1].direction = 2;
              }
            }else if(gameData.talkTarget == 7){//如果是第三个病人
              if(gameData.direction == 0){
                characters[2].direction = 1;
              }else if(gameData.direction == 1){
                characters[2].direction = 0;
              }else if(gameData.direction == 2){
                characters[2].direction = 3;
              }else if(gameData.direction == 3){
                characters[2].direction = 2;
              }
            }
          }
        }
      }else if(gameData.state.equals("LOOKINFO")) {
                // LOOKINFO has four rows wrapping like MENU.
                if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
        if(cursor == 0) {
          cursor = 3;
        }else{
          cursor--;
        }
      }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
        if(cursor == 3) {
          cursor = 0;
        }else {
          cursor++;
        }
      }else if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
        // Row 0 opens the personal screen, 1 STANDARD, 2 starts the 40-frame save and 3 closes the
        // menu; rows 0 to 2 leave gameData.state at LOOKINFO, so the menu shows again whenever
        // screen returns to MAIN_GAME.
        switch(cursor) {
          case 0://查看个人能力
            // The title follows the level updateGame last computed.
            if(gameData.level == 0){
              gameData.title = "Medic";
            }
            if(gameData.level == 1){
              gameData.title = "Doctor in charge of a case";
            }
            if(gameData.level == 2){
              gameData.title = "Expert";
            }
            if(gameData.level == 3){
              gameData.title = "Dean";
            }
            screen = "PERSONINOF" ;
          break;
          case 1:
            screen = "STANDARD";
          break;
          case 2:
            screen = "SAVE_GAME";
            saveTimer = 40;
          break;
          case 3:
            gameData.state = "NORMAL";
            cursor = 0;
          break;
          default:
          break;
        }//end of switch
      }
      }else if(gameData.state.equals("TALKING")){
        // Select either closes a finished conversation or moves drawTalking to the next line.
        if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
        // drawTalking sets talkDone while it shows the last line, so that line is on screen before
        // this press closes the talk.
        if(gameData.talkDone){//如果本次对话全部执行完毕则返回游戏正常状态界面
          textIndex = 0;
          gameData.talkStep = 0;
          gameData.talkDone = false;
          if(gameData.talkTarget == 0){
            // Talking to the nurse once unlocks the dean's welcome conversation.
            if(!gameData.metNurse){//第一次和护士打过招呼
              gameData.metNurse = true;
            }
          }
          if(gameData.talkTarget == 1){
            // newcomer is cleared only when the nurse has been met, the same condition drawTalking
            // uses to show the welcome lines.
            if(gameData.metNurse){//向院长报到完毕
              if(gameData.newcomer){
                gameData.newcomer = false;
              }
            }
          }
          gameData.talkTarget = -1;
          cursor = 0;
          gameData.state = "NORMAL";
        }else if(!gameData.talkDone){//如果本次对话还有没执行完毕则继续执行下去
          // The next step starts typing from its first character.
          gameData.talkStep++;
          textIndex = 0;
        }
      }
    }else if(gameData.state.equals("SELECTING")){//“选择”菜单
      // SELECTING rows: 0 check, 1 confirm, 2 treat, 3 give up, wrapping like MENU.
      if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
        if(cursor == 0) {
          cursor = 3;
        }else{
          cursor--;
        }
      }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
        if(cursor == 3) {
          cursor = 0;
        }else {
          cursor++;
        }
      }else if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {        
        switch(cursor){
          case 0://查看
            // Checks are allowed only before a diagnosis.
            if(!confirmed){
              gameData.state = "CHECKING";
            }
          break;
          case 1://确诊
            if(!confirmed){
              cursor = 0;
              gameData.state = "CONFIRMING";
              // A diagnosis can be made once per patient; confirmed stays set until the treatment
              // result or giving up.
              confirmed = true;
            }
          break;
          case 2://治疗
            // Treatment needs a diagnosis first; without one the press only resets the cursor.
            if(confirmed){
              gameData.state = "TREATMENT";
            }
            cursor = 0;
          break;
          case 3://放弃
            if(confirmed){
              // Giving up after a diagnosis costs 10 experience; giving up before one costs
              // nothing.
              gameData.experience -= 10;
            }
            confirmed = false;
            cursor = 0;
            // Step 2 of the patient talk is the farewell, which reads characters[i].cured, still
            // false for an untreated patient.
            gameData.talkStep++;
            gameData.state = "TALKING";
          break;
          default:
          break;
        }
      }      
    }else if(gameData.state.equals("CHECKING")){//“查看”菜单
      // CHECKING rows: targets 5 and 6 have check rows 0 to 6 plus a back row 7, target 7 has
      // check rows 0 to 3 plus a back row 4.
      if(gameData.talkTarget == 5){//如果是第一个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 7;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 7) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }else if(gameData.talkTarget == 6){//如果是第二个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 7;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 7) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }else if(gameData.talkTarget == 7){//如果是第三个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 4;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 4) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }
      // A check row opens CHECKRESULT with the cursor still on that row, which drawCheckResult
      // reads to pick the finding.
      if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
        if(gameData.talkTarget == 5){//如果是第一个病人
          switch(cursor){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
              gameData.state = "CHECKRESULT";
            break;
            case 7:
              cursor = 0;
              gameData.state = "SELECTING";
            break;
            default:
            break;
          }
        }else if(gameData.talkTarget == 6){//如果是第二个病人
          switch(cursor){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
              gameData.state = "CHECKRESULT";
            break;
            case 7:
              cursor = 0;
              gameData.state = "SELECTING";
            break;
            default:
            break;
          }
        }else if(gameData.talkTarget == 7){//如果是第三个病人
          switch(cursor){
            case 0:
            case 1:
            case 2:
            case 3:
              gameData.state = "CHECKRESULT";
            break;
            case 4:
              cursor = 0;
              gameData.state = "SELECTING";
            break;
            default:
            break;
          }
        }
      }
    }else if(gameData.state.equals("CHECKRESULT")){//“查看”菜单结果
      // Returns to the check list with the same row highlighted.
      if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
        gameData.state = "CHECKING" ;
      }       
    }else if(gameData.state.equals("CONFIRMING")){//“确诊”菜单
      // CONFIRMING rows are the candidate illnesses: 0 to 7 for target 5, 0 to 5 for target 6 and
      // 0 to 3 for target 7.
      if(gameData.talkTarget == 5){//如果是第一个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 7;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 7) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }else if(gameData.talkTarget == 6){//如果是第二个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 5;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 5) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }else if(gameData.talkTarget == 7){//如果是第三个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 3;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 3) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }
      // The highlighted row is the diagnosis; it is right when it equals the patient's illness,
      // and the verdict waits in diagnosisCorrect until TREATRESULT scores it.
      if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
        gameData.state = "SELECTING" ;
        if(gameData.talkTarget == 5){//如果是第一个病人
          if(cursor == characters[0].illness){
            gameData.diagnosisCorrect = true;
          }else{
            gameData.diagnosisCorrect = false;
          }
        }else if(gameData.talkTarget == 6){//如果是第二个病人
          if(cursor == characters[1].illness){
            gameData.diagnosisCorrect = true;
          }else{
            gameData.diagnosisCorrect = false;
          }
        }else if(gameData.talkTarget == 7){//如果是第三个病人
          if(cursor == characters[2].illness){
            gameData.diagnosisCorrect = true;
          }else{
            gameData.diagnosisCorrect = false;
          }
        }
        // Cursor 1 leaves the SELECTING highlight on the confirm row just used.
        cursor = 1;
      }        
    }else if(gameData.state.equals("TREATMENT")){//“治疗”菜单
      // TREATMENT rows: target 5 has 0 to 4, target 6 has 0 to 6 and target 7 has 0 to 5, the last
      // row going back each time.
      if(gameData.talkTarget == 5){//如果是第一个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 4;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 4) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }else if(gameData.talkTarget == 6){//如果是第二个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 6;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 6) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }else if(gameData.talkTarget == 7){//如果是第三个病人
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 5;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 5) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }
      if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {        
        if(gameData.talkTarget == 5){//如果是第一个病人
          switch(cursor){
            case 0:
            case 1:
            case 2:
              // Rows 0 to 2 for the first patient need a drug choice; treatChoice records which
              // list SELECTDRUG and drawDrugMenu use.
              gameData.state = "SELECTDRUG";
              gameData.treatChoice = cursor;
            break;
            case 3:
              // Row 3 is judged at once: only illness 3 makes it correct, and the inner break
              // leaves the switch before the false assignment.
              gameData.treatChoice = 3;
              gameData.state = "ASKING";
              if(characters[0].illness == 3) {
                gameData.treatCorrect = true;
                break;
              }
              gameData.treatCorrect = false;
            break;
            case 4:
              gameData.state = "SELECTING";
            break;
            default:
            break;
          }
        }else if(gameData.talkTarget == 6){//如果是第二个病人
          if(cursor == 6){
            gameData.state = "SELECTING";
          }else{
            gameData.treatChoice = cursor;
            // Second patient's correct pairs: choice 0 for illness 0, 1 for 1, 2 for 2 or 3, 3 for
            // 2, 4 for 4 and 5 for 5, so illness 2 accepts two choices.
            if(gameData.treatChoice == 0 && characters[1].illness == 0){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 1 && characters[1].illness == 1){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 2 && characters[1].illness == 2){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 2 && characters[1].illness == 3){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 3 && characters[1].illness == 2){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 4 && characters[1].illness == 4){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 5 && characters[1].illness == 5){
              gameData.treatCorrect = true;
            }else{
              gameData.treatCorrect = false;
            }
            gameData.state = "ASKING";
          }
        }else if(gameData.talkTarget == 7){//如果是第三个病人
          if(cursor == 5){
            gameData.state = "SELECTING";
          }else{
            gameData.treatChoice = cursor;
            // Third patient's correct pairs: choice 0 for illness 2 or 3, 1 for 0, 2 for 0 or 2, 3
            // for 1 or 2, and 4 for 3.
            if(gameData.treatChoice == 0 && characters[2].illness == 2){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 0 && characters[2].illness == 3){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 1 && characters[2].illness == 0){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 2 && characters[2].illness == 0){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 2 && characters[2].illness == 2){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 3 && characters[2].illness == 1){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 3 && characters[2].illness == 2){
              gameData.treatCorrect = true;
            }else if(gameData.treatChoice == 4 && characters[2].illness == 3){
              gameData.treatCorrect = true;
            }else {
              gameData.treatCorrect = false;
            }
            gameData.state = "ASKING";
          }
        }
        // Every branch resets the cursor, so ASKING's choice starts on insist (0).
        cursor = 0;
      }         
    }else if(gameData.state.equals("TREATRESULT")){//“治疗”结果
      // Select applies the outcome and hands back to the patient talk at its farewell step.
      if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) { 
        // Targets 5, 6 and 7 map to slots 0, 1 and 2; treated also makes updateCharacters walk the
        // patient out.
        characters[gameData.talkTarget-5].treated = true;
        // Right treatment with right diagnosis gives +20 experience and +10 fame, right treatment
        // after a wrong diagnosis gives +10 and +5, and a wrong treatment costs 20 experience
        // whatever the diagnosis.
        if(gameData.treatCorrect){
          if(gameData.diagnosisCorrect){
            gameData.experience += 20;
            gameData.fame += 10;
          }else{
            gameData.experience += 10;
            gameData.fame += 5;
          }
          characters[gameData.talkTarget-5].cured = true;
        }else{
          gameData.experience -= 20;
          characters[gameData.talkTarget-5].cured = false;
        }
        // Clears the whole round so the next patient starts undiagnosed with no treatment chosen.
        textIndex = 0;
        cursor = 0;
        confirmed = false;
        gameData.treatCorrect = false;
        gameData.diagnosisCorrect = false;
        gameData.talkStep++;        
        gameData.treatChoice = -1;
        gameData.state = "TALKING";
      }         
    }else if(gameData.state.equals("SELECTDRUG")){//“选择药物”菜单
      // Only treatChoice 0 has a list to move through, rows 0 to 4; for choices 1 and 2 select
      // takes the drawn list as it is.
      if(gameData.treatChoice == 0){
        if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
          if(cursor == 0) {
            cursor = 4;
          }else{
            cursor--;
          }
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
          if(cursor == 4) {
            cursor = 0;
          }else {
            cursor++;
          }
        }
      }
      if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
        gameData.state = "TREATRESULT";        
        // For treatChoice 0 the row must match the illness: row 0 for illness 0, 1 for 2, 2 for 5,
        // 3 for 6 and 4 for 7. With treatment rows 1, 2 and 3 this gives the first patient exactly
        // one correct route for each illness from 0 to 7.
        if(gameData.treatChoice == 0){
          if(characters[0].illness == 0 && cursor == 0){
            gameData.treatCorrect = true;
          }else if(characters[0].illness == 2 && cursor == 1){
            gameData.treatCorrect = true;
          }else if(characters[0].illness == 5 && cursor == 2){
            gameData.treatCorrect = true;
          }else if(characters[0].illness == 6 && cursor == 3){
            gameData.treatCorrect = true;
          }else if(characters[0].illness == 7 && cursor == 4){
            gameData.treatCorrect = true;
          }else{
            gameData.treatCorrect = false;
          }
        }else if(gameData.treatChoice == 1){
          // Treatment row 1 is right only for illness 1, and row 2 only for illness 4, whatever
          // drug row was shown.
          if(characters[0].illness == 1){
            gameData.treatCorrect = true;
          }else{
            gameData.treatCorrect = false;
          }
        }else if(gameData.treatChoice == 2){
          if(characters[0].illness == 4){
            gameData.treatCorrect = true;
          }else{
            gameData.treatCorrect = false;
          }
        }
        // Whatever was picked, the patient's question dialog comes next, with the verdict held in
        // treatCorrect.
        gameData.state = "ASKING";
        cursor = 0;
      }         
    }else if(gameData.state.equals("ASKING")){//病人询问
      // Only the first patient can be talked out of a wrong treatment: left picks insist (0),
      // right picks give up (1).
      if(gameData.talkTarget == 5){//如果是第一个病人
        if(!gameData.treatCorrect){//如果开的药错误
          if(gameData.treatChoice != 3){
            if(keyCode2 == -2 || keyCode2 == 52 || keyCode2 == 2) {
              cursor = 0;
            }else if(keyCode2 == -5 || keyCode2 == 54 || keyCode2 == 5) {
              cursor = 1;        
            }else if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {        
              // Insisting keeps the wrong verdict and goes on to scoring.
              if(cursor == 0){//仍然治疗病人
                gameData.state = "TREATRESULT";
                
              }else if(cursor == 1){//放弃治疗病人
                // Giving up returns to the treatment list with no penalty and no choice recorded.
                gameData.state = "TREATMENT";
                gameData.treatChoice = -1;
                cursor = 0;
              }
              textIndex = 0;
            }  
          }else if(gameData.treatChoice == 3){//如果选择的是第四项治疗
            // A wrong row-3 treatment offers no way back; select goes straight to the result.
            if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) { 
              gameData.state = "TREATRESULT";
              textIndex = 0;
            }
          }
        }else if(gameData.treatCorrect){//如果治疗正确
          if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) { 
            gameData.state = "TREATRESULT";
            textIndex = 0;
          }
        }
      }else if(gameData.talkTarget == 6 || gameData.talkTarget == 7){//如果是第二或第三个病人
        // For the second and third patients the verdict is final at this point.
        if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {        
          gameData.state = "TREATRESULT";
          textIndex = 0;
        }
      }
    }else if(gameData.state.equals("LOOKING")) {//“信息查询”菜单
      // LOOKING has four rows wrapping like MENU.
      if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1) {
        if(cursor == 0) {
          cursor = 3;
        }else{
          cursor--;
        }
      }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6) {
        if(cursor == 3) {
          cursor = 0;
        }else {
          cursor++;
        }
      }else if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
        switch(cursor) {
          case 0:
          case 1:
          case 2:
            // Rows 0 to 2 open the case-history screen and charge 500, which NORMAL checked before
            // entering LOOKING; salary payments in between only add money.
            screen = "GOTO_FORM" ;
            gameData.money -= 500;
          break;
          case 3:
            cursor = 0;
          break;
          default:
          break;
        }//end of switch
        // Every select, row 3 included, closes the menu back to NORMAL.
        gameData.state = "NORMAL";
      }
    }else if(gameData.state.equals("NOMONEY")){//没钱提示
      if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
        textIndex = 0;
        gameData.state = "NORMAL";
      }
    }else if(gameData.state.equals("JUDGEING")) {//“打分评估”菜单
      // JUDGEING has two options; left and right each flip between 0 and 1.
      if(keyCode2 == -2 || keyCode2 == 52 || keyCode2 == 2) {
        if(cursor == 0) {
          cursor = 1;
        }else {
          cursor--;
        }
      }else if(keyCode2 == -5 || keyCode2 == 54 || keyCode2 == 5) {
        if(cursor == 1) {
          cursor = 0;
        }else {
          cursor++;
         }
     }else if(keyCode2 == -20 || keyCode2 == 53 || keyCode2 == 20) {
       // Select resumes the talk at its next step, where drawTalking reads cursor for the reply,
       // so cursor is left as chosen.
       gameData.state = "TALKING";
       gameData.talkStep++;
       // Praise (0) adds 10 popularity; criticism (1) costs 5 popularity and adds 5 fame.
       switch(cursor) {
         case 0:
           gameData.popularity += 10;
         break;
         case 1:
           gameData.popularity -= 5; 
           gameData.fame += 5;
         break;
         default:
         break;
       }
     }      
    }
    }
  }

    /**
     * Uses the same mapping as keyPressed, so the flag a press set is the one cleared here.
     */
    protected void keyReleased(int keyCode){
        int keyCode2 = mapKeyCode(keyCode);//提取按键码
        // keyPressed sets the flags only in MAIN_GAME NORMAL, but a release clears them on any
        // screen and in any mode, so a key let go in the menu or a talk leaves the doctor standing.
        if(keyCode2 == -2 || keyCode2 == 52 || keyCode2 == 2){
            gameData.leftPressed = false;
        }else if(keyCode2 == -5 || keyCode2 == 54 || keyCode2 == 5){
            gameData.rightPressed = false;
        }else if(keyCode2 == -6 || keyCode2 == 56 || keyCode2 == 6){
            gameData.downPressed = false;
        }else if(keyCode2 == -1 || keyCode2 == 50 || keyCode2 == 1){
            gameData.upPressed = false;
        }
    }
  
  //===============================加载图片函数======================================//
  public void loadImages(){
    // Loads every image through the midlet by file name into the arrays the constructor allocated
    // (5 backgrounds, 6 figure strips, 3 of each menu set, 2 hints, 2 sound images) and creates
    // the 240x272 offscreen buffer that refreshBuffer draws into.
    for(short i=0;i<=4;i++) {
      this.backgroundImages[i] = midlet.loadImage("bg"+i+".png");
    }
    for(short i=0;i<=5;i++) {
      this.figureImages[i] = midlet.loadImage("men"+i+".png");
    }
    //游戏动画
    doctorImage = midlet.loadImage("doctor.png");
        headImage = midlet.loadImage("head.png");
    failImage = midlet.loadImage("fail.png");
    successImage = midlet.loadImage("success.png");
    hintImages[0] = midlet.loadImage("m0.png");
        hintImages[1] = midlet.loadImage("m1.png");
    //对话框正面画面
    faceImage = midlet.loadImage("face.png");
        //创建内存映像缓冲区
        offscreen = Image.createImage(240,272);
    //菜单图片
    for(int i=0;i<=2;i++){//疾病
      this.illnessImages[i] = midlet.loadImage("illness"+i+".png");
    }
    for(int i=0;i<=2;i++){//检测
      this.checkImages[i] = midlet.loadImage("check"+i+".png");
    }
    for(int i=0;i<=2;i++){//治疗
      this.treatImages[i] = midlet.loadImage("treat"+i+".png");
    }
    for(int i=0;i<=2;i++){//药品
      this.drugImages[i] = midlet.loadImage("drug"+i+".png");
    }
    insistImage = midlet.loadImage("insist.png");//坚持按钮图片
    giveUpImage = midlet.loadImage("giveUp.png");//放弃按钮图片
    select0Image = midlet.loadImage("select0.png");//疾病选择图片
    select1Image = midlet.loadImage("select1.png");//疾病选择图片
    infoImage = midlet.loadImage("info.png");//个人资料图片
    savingImage = midlet.loadImage("saving.png");//“正在保存数据”提示图片
    illDataImage = midlet.loadImage("illData.png");//疾病资料图片
    menuImage = midlet.loadImage("menu.png");//主菜单图片
    soundImages[0] = midlet.loadImage("sound0.png");//声音提示图片
    soundImages[1] = midlet.loadImage("sound1.png");//声音提示图片
  }

  //===============================恢复游戏函数======================================//
  public void restoreGame(){
    // Fields are read in the order drawSaveScreen writes them: position, facing, frame,
    // experience, popularity, fame, money, then year, month, day and tick.
    midlet.readSaveData();//读取游戏数据
    // Integer.parseInt throws NumberFormatException for any field that is not a number.
    gameData.playerX = Integer.parseInt(midlet.saveData[0]);
    gameData.playerY = Integer.parseInt(midlet.saveData[1]);
    gameData.direction = Integer.parseInt(midlet.saveData[2]);
    gameData.frame = Integer.parseInt(midlet.saveData[3]);
    gameData.experience = Integer.parseInt(midlet.saveData[4]);
    gameData.popularity = Integer.parseInt(midlet.saveData[5]);
    gameData.fame = Integer.parseInt(midlet.saveData[6]);
    gameData.money = Integer.parseInt(midlet.saveData[7]);
    gameData.year = Integer.parseInt(midlet.saveData[8]);
    gameData.month = Integer.parseInt(midlet.saveData[9]);
    gameData.day = Integer.parseInt(midlet.saveData[10]);
    gameData.tick = Integer.parseInt(midlet.saveData[11]);
    // A restored game skips the introduction: nurse met and dean's welcome done.
    gameData.metNurse = true;
    gameData.newcomer = false;
    // Scroll is recomputed before the redraw because refreshBuffer draws with the current scroll.
    updateScroll();//更新视图显示
    refreshBuffer();//按读取的位置重画缓冲图片
  }

  //===============================绘制游戏画面函数======================================//
  protected void paint(Graphics g) {
    // Starts the background loop again when sound is on and the player has dropped back to
    // PREFETCHED.
    if(midlet.soundOn){//开启背景音乐
      if(midlet.player.getState() == Player.PREFETCHED) {
        midlet.playSound("/res/sound/bg.mid", -1);
      }
    }
    
    // Requests garbage collection once every 15 frames.
    if(midlet.frameCount % 15 == 14){
      System.gc();
    }
    
    // Game logic and drawing share this method, so the world advances once per repaint, and the
    // scroll is settled before anything is drawn.
    this.updateScroll();//更新滚屏显示
    // While the view is pinned at either horizontal limit the reference x follows the player, so
    // walking along that edge never counts toward a redraw; the vertical test does the same at 0
    // and 80.
    if(scrollX == 0 || scrollX == 208) {
      lastPlayerX = gameData.playerX;
    }
    if(scrollY == 0 || scrollY == 80) {
      lastPlayerY = gameData.playerY;
    }
    // No redraw happens while both axes are pinned; otherwise the buffer is redrawn when the
    // player is exactly 32 pixels from the reference on either axis, since it reaches only 32
    // pixels past each screen edge and a larger shift would expose undrawn area.
    if(!((scrollX == 0 || scrollX == 208) && (scrollY == 0 || scrollY == 80))) {
      if(Math.abs(lastPlayerX - gameData.playerX) == 32 || Math.abs(lastPlayerY - gameData.playerY) == 32) {
        this.refreshBuffer();
      }
    }    
    //主游戏屏幕状态：
    if(this.screen.equals("MAIN_GAME")){              
      // The clock runs only in MAIN_GAME: a day passes when tick reaches 800, and tick -1 makes
      // the next frame count from 0, so each following day lasts 801 frames.
      gameData.tick++;
      if(gameData.tick == 800){
        gameData.day++;
                gameData.tick = -1;
      }
      // Months have 30 days: day 31 starts the next month at day 1 and pays the salary set by
      // updateLevel.
      if(gameData.day == 31){
        gameData.month++;
        gameData.day = 1;
        gameData.money += gameData.salary;
      }
      // Twelve months make a year.
      if(gameData.month == 13){
        gameData.month = 1;
        gameData.year++;
      }      
      // Player first, then obstacles, then patients, so the figures test touches against the
      // player's new position.
      this.updateGame();//更新游戏数据
      this.updateObstacles();//更新障碍物
      this.updateCharacters();//更新人物
    }
    // Draws the buffer at -32 plus the scroll change since the last refresh on each axis.
    g.drawImage(offscreen, -208 + bufferOffsetX + scrollX, -80 + bufferOffsetY + scrollY,16|4);
    //玩家或病人不在门口时补画门框
    if((gameData.playerX < -160 || gameData.playerX > -144
        || gameData.playerY < 30 || gameData.playerY > 40)
      && (characters[1].y < 16 || characters[1].y > 40)) {
      // Door-frame patches cut from backgroundImages[1] are skipped while the player, or the
      // patient who uses that door, is standing in it; this door at x -160 belongs to slot 1,
      // whose approach target is x -160.
      g.setClip(scrollX-160, scrollY+32, 16, 24);
      g.drawImage(backgroundImages[1],scrollX-192,scrollY+32,16|4);
    }
    // These doors have no patient tied to them, so only the player's position decides.
    if(gameData.playerX < -80 || gameData.playerX > -48 || gameData.playerY < 30 || gameData.playerY > 40) {
      g.setClip(scrollX-80,scrollY+32, 16, 24);
      g.drawImage(backgroundImages[1],scrollX-192,scrollY,16|4);
      g.setClip(scrollX-64,scrollY+32, 16, 24);
      g.drawImage(backgroundImages[1],scrollX-176,scrollY-32,16|4);
    }
    if(gameData.playerX < 0 || gameData.playerX > 16
      || gameData.playerY < 30 || gameData.playerY > 40) {
      g.setClip(scrollX,scrollY+32, 16, 24);
      g.drawImage(backgroundImages[1],scrollX-32,scrollY+32,16|4);
    }
    if((gameData.playerX < 112 || gameData.playerX > 128
      || gameData.playerY < 30 || gameData.playerY > 40)
      && (characters[0].y < 16 || characters[0].y > 40)) {
      // Door at x 112 for slot 0, whose approach target is x 112.
      g.setClip(scrollX+112,scrollY+32, 16, 24);
      g.drawImage(backgroundImages[1],scrollX+80,scrollY+32,16|4);
    }
    if((gameData.playerX < -176 || gameData.playerX > -160
      || gameData.playerY < 78 || gameData.playerY > 90)
      && (characters[2].y < 64 || characters[2].y > 90)) {
      // Lower-floor door at x -176 for slot 2, checked against y 64 to 90.
      g.setClip(scrollX-176,scrollY+80, 16, 24);
      g.drawImage(backgroundImages[1],scrollX-208,scrollY+80,16|4);
    }
    if(gameData.playerX < 112 || gameData.playerX > 128 || gameData.playerY < 78 || gameData.playerY > 90) {
      g.setClip(scrollX+112,scrollY+80, 16, 24);
      g.drawImage(backgroundImages[1],scrollX+80,scrollY+80,16|4);
    }
    
    //先画位于玩家后方的物体和病人
    for(short i=0;i<obstacles.length;i++){
      // Back pass: figures whose y is at or above the player's are drawn before the doctor so he
      // overlaps them, and any figure whose 14-pixel width lies fully off screen is skipped.
      if(obstacles[i].x + scrollX > -14 && obstacles[i].x + scrollX < 176 && obstacles[i].y <= gameData.playerY){
        g.setClip(obstacles[i].x + scrollX, obstacles[i].y + scrollY, 14, 20);
        if(obstacles[i].direction == 0) {
          // A figureImages strip holds 16 cells of 14 px: cells 0-3 for direction 1, 4-7 for 0, 8-11
          // for 2 and 12-15 for 3, with frame 0-3 inside each group. The 14x20 clip shows one
          // cell.
          g.drawImage(figureImages[obstacles[i].imageIndex], obstacles[i].x - (4+obstacles[i].frame)*14 + scrollX,obstacles[i].y + scrollY , 16|4);
        }else if(obstacles[i].direction == 1) {
          g.drawImage(figureImages[obstacles[i].imageIndex], obstacles[i].x - obstacles[i].frame*14 + scrollX,obstacles[i].y + scrollY , 16|4);
        }else if(obstacles[i].direction == 2) {
          g.drawImage(figureImages[obstacles[i].imageIndex], obstacles[i].x - (8+obstacles[i].frame)*14 + scrollX,obstacles[i].y + scrollY , 16|4);
        }else if(obstacles[i].direction == 3) {
          g.drawImage(figureImages[obstacles[i].imageIndex], obstacles[i].x - (12+obstacles[i].frame)*14 + scrollX,obstacles[i].y + scrollY , 16|4);
        }
      }
    }
    // Patients follow the same back-pass rule and the same sprite layout as obstacles.
    for(short i=0;i<=2;i++){
      if(characters[i].x + scrollX >= -14 && characters[i].x + scrollX < 176 && characters[i].y <= gameData.playerY) {
        g.setClip(characters[i].x + scrollX, characters[i].y + scrollY, 14, 20);
        if(characters[i].direction == 0) {
          g.drawImage(figureImages[characters[i].imageIndex], characters[i].x - (4+characters[i].frame)*14 + scrollX, characters[i].y + scrollY, 16|4);
        }else if(characters[i].direction == 1) {
          g.drawImage(figureImages[characters[i].imageIndex], characters[i].x - (characters[i].frame)*14 + scrollX, characters[i].y + scrollY, 16|4);
        }else if(characters[i].direction == 2) {
          g.drawImage(figureImages[characters[i].imageIndex], characters[i].x - (8+characters[i].frame)*14 + scrollX, characters[i].y + scrollY, 16|4);
        }else if(characters[i].direction == 3) {
          g.drawImage(figureImages[characters[i].imageIndex], characters[i].x - (12+characters[i].frame)*14 + scrollX, characters[i].y + scrollY, 16|4);
        }
      }
    }    
    // Full-screen clip for the success and fail markers, drawn 16 pixels above each treated
    // patient.
    g.setClip(0, 0, screenWidth, screenHeight);
    for(short i=0;i<=2;i++){
      if(characters[i].treated && characters[i].y <= gameData.playerY) {
        if(characters[i].cured) {
          g.drawImage(successImage, characters[i].x - 1 + scrollX,characters[i].y - 16 + scrollY , 16|4);
        }else{
          g.drawImage(failImage, characters[i].x - 1 + scrollX, characters[i].y - 16 + scrollY, 16|4);
        }
      }
    }
    //按位置裁剪医生图像，在门口时只画门框外露出的部分
    if(characters[0].y >= 16 && characters[0].y <= 40
      && gameData.playerX >= 104 && gameData.playerX <= 124
      && gameData.playerY < 36) {
      // When the doctor stands in a patient's doorway while that patient is also there, the whole
      // 14x20 sprite is shown.
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 20);
    }else if(characters[1].y >= 16 && characters[1].y <= 40
      && gameData.playerX >= -168 && gameData.playerX <= -148
      && gameData.playerY < 36) {
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 20);
    }else if(characters[2].y >= 64 && characters[2].y <= 90
      && gameData.playerX >= -184 && gameData.playerX <= -164
      && gameData.playerY >= 36) {
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 20);
    }else if(gameData.playerY > 12 && gameData.playerY <= 28) {
      // Near a wall line the clip height stops at the top of the wall strip, world y 32, 80 or
      // 184, which are drawMap's strip rows 112, 160 and 264 minus 80; at playerY 20 only the top
      // 12 rows of the doctor show.
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 32-gameData.playerY);
    }else if(gameData.playerX <= -104 && gameData.playerY > 60 && gameData.playerY <= 76) {
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 80-gameData.playerY);
    }else if(gameData.playerX >= 68 && gameData.playerY > 60 && gameData.playerY <= 76) {
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 80-gameData.playerY);
    }else if(gameData.playerX <= -56 && gameData.playerY > 164 && gameData.playerY <= 180) {
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 184-gameData.playerY);
    }else if(gameData.playerX >= 12 && gameData.playerY > 164 && gameData.playerY <= 180) {
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 184-gameData.playerY);
    }else if(gameData.playerX >= -58 && gameData.playerX <= -32 && gameData.playerY > 164 && gameData.playerY <= 180) {
      // These two floor bands allow 3 extra rows below the wall line.
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 184-gameData.playerY+3);
    }else if(gameData.playerX >= -8 && gameData.playerX <= 10 && gameData.playerY > 164 && gameData.playerY <= 180) {
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 184-gameData.playerY+3);
    }else{
      // Everywhere else the full 14x20 sprite.
      g.setClip(gameData.playerX + scrollX, gameData.playerY + scrollY, 14, 20);
    }
    // gameData.frame indexes the doctor strip directly, so frame 6 shifts the image 84 pixels left
    // to show its seventh 14-pixel cell.
    g.drawImage(doctorImage,gameData.playerX + scrollX - gameData.frame * 14, gameData.playerY + scrollY ,16|4);
    //再画位于玩家前方的物体和病人
    for(short i=0;i<obstacles.length;i++){
      // Front pass: figures below the player are drawn after him so they overlap him.
      if(obstacles[i].x + scrollX > -14 && obstacles[i].x + scrollX < 176 && obstacles[i].y > gameData.playerY){
        g.setClip(obstacles[i].x + scrollX, obstacles[i].y + scrollY, 14, 20);
        if(obstacles[i].direction == 0) {
          g.drawImage(figureImages[obstacles[i].imageIndex], obstacles[i].x - (4+obstacles[i].frame)*14 + scrollX,obstacles[i].y + scrollY , 16|4);
        }else if(obstacles[i].direction == 1) {
          g.drawImage(figureImages[obstacles[i].imageIndex], obstacles[i].x - obstacles[i].frame*14 + scrollX,obstacles[i].y + scrollY , 16|4);
        }else if(obstacles[i].direction == 2) {
          g.drawImage(figureImages[obstacles[i].imageIndex], obstacles[i].x - (8+obstacles[i].frame)*14 + scrollX,obstacles[i].y + scrollY , 16|4);
        }else if(obstacles[i].direction == 3) {
          g.drawImage(figureImages[obstacles[i].imageIndex], obstacles[i].x - (12+obstacles[i].frame)*14 + scrollX,obstacles[i].y + scrollY , 16|4);
        }
      }
    }
    for(short i=0;i<=2;i++){
      if(characters[i].x + scrollX >= -14  && characters[i].x + scrollX < 176 && characters[i].y > gameData.playerY) {
        g.setClip(characters[i].x + scrollX, characters[i].y + scrollY, 14, 20);
        if(characters[i].direction == 0) {
          g.drawImage(figureImages[characters[i].imageIndex], characters[i].x - (4+characters[i].frame)*14 + scrollX, characters[i].y + scrollY, 16|4);
        }else if(characters[i].direction == 1) {
          g.drawImage(figureImages[characters[i].imageIndex], characters[i].x - (characters[i].frame)*14 + scrollX, characters[i].y + scrollY, 16|4);
        }else if(characters[i].direction == 2) {
          g.drawImage(figureImages[characters[i].imageIndex], characters[i].x - (8+characters[i].frame)*14 + scrollX, characters[i].y + scrollY, 16|4);
        }else if(characters[i].direction == 3) {
          g.drawImage(figureImages[characters[i].imageIndex], characters[i].x - (12+characters[i].frame)*14 + scrollX, characters[i].y + scrollY, 16|4);
        }
      }
    }    
    g.setClip(0, 0, screenWidth, screenHeight);
    for(short i=0;i<=2;i++){
      if(characters[i].treated && characters[i].y > gameData.playerY) {
        if(characters[i].cured) {
          g.drawImage(successImage, characters[i].x - 1 + scrollX,characters[i].y - 16 + scrollY , 16|4);
        }else{
          g.drawImage(failImage, characters[i].x - 1 + scrollX, characters[i].y - 16 + scrollY, 16|4);
        }
      }
    }    
    //绘制对话框：
    if (screen.equals("MAIN_GAME")){//绘制“我问”工具栏
      // Overlays go on top of the world view; NORMAL shows only the blinking hint.
      if (gameData.state.equals("NORMAL")){
        if(midlet.frameCount % 10 < 5) {
          g.drawImage(hintImages[0],0,screenHeight - 15,16|4);
        }else{
          g.drawImage(hintImages[1],0,screenHeight - 15,16|4);
        }
      }else if (gameData.state.equals("TALKING")){
        drawTalking(g);//绘制对话框界面
      }else if (gameData.state.equals("LOOKING")){
        drawLookingMenu(g);//绘制信息查询对话框界面
      }else if (gameData.state.equals("NOMONEY")){
        drawNoMoneyScreen(g);//绘制无钱进入图书馆提示
      }else if (gameData.state.equals("JUDGEING")){
        drawJudgeMenu(g);//绘制打分评估对话框界面
      }else if (gameData.state.equals("LOOKINFO")){
        drawInfoMenu(g);//绘制个人资料对话框界面
      }else if (gameData.state.equals("SELECTING")){
        drawSelectingMenu(g);//绘制我问选择界面
      }else if (gameData.state.equals("CHECKING")){
        drawCheckingMenu(g);//绘制我问检查界面
      }else if (gameData.state.equals("CHECKRESULT")){
        drawCheckResult(g);//绘制我问检查结果界面
      }else if (gameData.state.equals("CONFIRMING")){
        drawConfirmMenu(g);//绘制我问确诊界面
      }else if (gameData.state.equals("TREATMENT")){
        drawTreatMenu(g);//绘制我问治疗界面
      }else if (gameData.state.equals("SELECTDRUG")){
        drawDrugMenu(g);//绘制我问选择药品界面
      }else if (gameData.state.equals("ASKING")){
        drawAskingDialog(g);//绘制我问询问界面
      }else if (gameData.state.equals("TREATRESULT")){
        drawTreatResult(g);//绘制我问治疗结果界面
      }
    }else if(screen.equals("SAVE_GAME")){//保存游戏状态
      drawSaveScreen(g);
    }else if (screen.equals("UPORDOWN")){//级别改变屏幕
      drawLevelChange(g);
    }else if (screen.equals("GAMEFAILED")){//游戏失败屏幕
      drawGameFailed(g);
    }else if (screen.equals("GAMESUCCESS")){//游戏成功屏幕
      drawGameSuccess(g);
    }else if (screen.equals("MENU")){//主菜单屏幕
      drawMenuScreen(g);
    }else if (screen.equals("WELCOME")){//欢迎屏幕
      drawWelcome(g);
    }else if (screen.equals("SET_GAME")){//声音设置菜单屏幕
      drawSettings(g);
    }
  }

  //===============================更改进入屏幕函数======================================//
  public void enterMainGame() {
    // Only the screen changes, so gameData.state stays whatever it was.
    screen = "MAIN_GAME";
  }

  //===============================绘制“询问怎么治”对话框函数======================================//
  private void drawAskingDialog(Graphics g){
    //绘制对话框：
    g.setFont(font);
    // Picks the patient's reply from talkTarget, treatCorrect and treatChoice; lines in the
    // patient's voice use the patient's portrait column, third-person lines use column 8.
    drawDialogBox(g);
    if(gameData.talkTarget == 5){//如果是第一个病人
      if(!gameData.treatCorrect){//如果药用错了
        // Only a wrong first-patient treatment other than row 3 shows insist and give up, framing
        // the one ASKING will act on.
        if(gameData.treatChoice != 3){//如果不是第四项治疗
          //绘制两个待选项的文字边框
          g.setColor(255, 255, 255);
          g.fillRoundRect(0, screenHeight - 45, 106, 19, 5, 5);
          g.setColor(7, 129, 207);
          g.drawRoundRect(0, screenHeight - 45, 105, 18, 5, 5);
          g.drawImage(insistImage,5,screenHeight - 45,16|4);
          g.drawImage(giveUpImage,58,screenHeight - 45,16|4);
          g.setColor(0, 132, 253);
          if(cursor == 0){
            g.drawRect(4, screenHeight - 43, 49,14);
          }else if(cursor == 1){
            g.drawRect(52, screenHeight - 43, 49,14);
          }
        }
        g.setColor(0, 0, 0);
        if(gameData.treatChoice == 0){
          this.message = "Doctor, are you sure this medicine can be taken?";
          drawSpeech(g,message,characters[0].imageIndex);//绘制对话框文字
        }else if(gameData.treatChoice == 1){
          this.message = "Doctor, are you sure there is no problem comes up by using this medicine?";
          drawSpeech(g,message,characters[0].imageIndex);//绘制对话框文字
        }else if(gameData.treatChoice == 2){
          this.message = "Doctor, you really decide to use this medicine?";
          drawSpeech(g,message,characters[0].imageIndex);//绘制对话框文字
        }else if(gameData.treatChoice == 3){
          this.message = "The patient feels uncomfortable after receiving your treatment.";
          drawSpeech(g,message,8);//绘制对话框文字
        }
      }else if(gameData.treatCorrect){//如果病情好转
        this.message = "The patient seems better after receiving your treatment.";
        drawSpeech(g,message,8);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 6){//如果是第二个病人
      g.setFont(font);
      g.setColor(0, 0, 0);
      if(gameData.treatCorrect){//如果药用对了
        this.message = "The patient seems better with your help.";
        drawSpeech(g,message,8);//绘制对话框文字
      }else if(!gameData.treatCorrect){
        if(gameData.treatChoice == 0){
          this.message = "Your false treatment brings great harm to patient's body.";
          drawSpeech(g,message,8);//绘制对话框文字
        }else if(gameData.treatChoice == 1){
          this.message = "Your false treatment almost brings an serious medical treatment accident.";
          drawSpeech(g,message,8);//绘制对话框文字
        }else if(gameData.treatChoice == 2){
          this.message = "The patient began to talk nonsense after taking the medicine you asked, and his spirit appears serious problem.";
          drawSpeech(g,message,8);//绘制对话框文字
        }else if(gameData.treatChoice == 3){
          this.message = "Doctor, please, by drinking water can cure this disease?";
          drawSpeech(g,message,characters[1].imageIndex);//绘制对话框文字
          // Some of the second and third patients' lines add the patient's face icon next to the
          // speech.
          drawFaceIcon(g,characters[1].imageIndex);//绘制对话框右侧的人物头像
        }else if(gameData.treatChoice == 4){
          this.message = "Doctor, where did you put my stomach? Waul...";
          drawSpeech(g,message,characters[1].imageIndex);//绘制对话框文字
          drawFaceIcon(g,characters[1].imageIndex);//绘制对话框右侧的人物头像
        }else if(gameData.treatChoice == 5){
          this.message = "Your false treatment leaves serious hidden trouble to the patient's health.";
          drawSpeech(g,message,8);//绘制对话框文字
        }
      }
    }else if(gameData.talkTarget == 7){//如果是第三个病人
      g.setFont(font);
      g.setColor(0, 0, 0);
      if(gameData.treatCorrect){//如果药用对了
        this.message = "The patient gets better and better, and fully affirms your leechcraft.";
        drawSpeech(g,message,8);//绘制对话框文字
      }else {
        if(gameData.treatChoice == 0){
          this.message = "Doctor, what the medicine you let me take? Wow........";
          drawSpeech(g,message,characters[2].imageIndex);//绘制对话框文字
          drawFaceIcon(g,characters[2].imageIndex);//绘制对话框右侧的人物头像
        }else if(gameData.treatChoice == 1){
          this.message = "Doctor, I need urgent treatment? Are you clearly?";
          drawSpeech(g,message,characters[2].imageIndex);//绘制对话框文字
          drawFaceIcon(g,characters[2].imageIndex);//绘制对话框右侧的人物头像
        }else if(gameData.treatChoice == 2){
          this.message = "My liver, where is my liver? Doctor, where did you put my liver?";
          drawSpeech(g,message,characters[2].imageIndex);//绘制对话框文字
          drawFaceIcon(g,characters[2].imageIndex);//绘制对话框右侧的人物头像
        }else if(gameData.treatChoice == 3){
          this.message = "The patient almost shocked during the treatment, his relatives begin to complain the hospital.";
          drawSpeech(g,message,8);//绘制对话框文字
        }else if(gameData.treatChoice == 4){
          this.message = "After operating, the patient feels severely uncomfortable and ask you to explain why.";
          drawSpeech(g,message,8);//绘制对话框文字
        }
      }
    }
  }

  //===============================绘制地图函数======================================//
  private void drawMap(Graphics g){
    // Paints the whole 384x288 map offset by (scrollX-176, scrollY-48) into the buffer; with
    // paint's -32 shift, map pixel (mx, my) lands at world (mx-208, my-80), the same offsets
    // obstacleMap uses. Each piece is drawn by clipping a destination rectangle and positioning
    // the source image so the wanted region falls inside it.
    for(int i=23;i>=0;i--){
      for(int j=2;j>=0;j--){
        // Lays 24 by 3 floor tiles along map rows 128 to 175, each showing the image's top-left
        // 16x16.
        g.setClip(scrollX-176+i*16,scrollY-48+128+j*16,16,16);
        g.drawImage(backgroundImages[0],scrollX-176+i*16,scrollY-48+128+j*16,16|4);
      }
    }
    for(int i=10;i>=0;i--){
      for(int j=6;j>=0;j--){
        g.setClip(scrollX-176+112+i*16,scrollY-48+176+j*16,16,16);
        g.drawImage(backgroundImages[0],scrollX-176+112+i*16,scrollY-48+176+j*16,16|4);
      }
    }
    // Room floor blocks above the corridor; drawing the image 16 pixels left of the clip shows its
    // second 16-pixel tile instead.
    for(int i=5;i>=0;i--){
      for(int j=6;j>=0;j--){
        g.setClip(scrollX-176+i*16,scrollY-48+16+j*16,16,16);
        g.drawImage(backgroundImages[0],scrollX-176-16+i*16,scrollY-48+16+j*16,16|4);
      }
    }
    // Half-height 8-pixel patches fill gaps at the corridor's top edge.
    g.setClip(scrollX-176+48,scrollY-48+128,16,8);
    g.drawImage(backgroundImages[0],scrollX-176+32,scrollY-48+128,16|4);
    for(int i=5;i>=0;i--){
      for(int j=6;j>=0;j--){
        g.setClip(scrollX-176+96+i*16,scrollY-48+16+j*16,16,16);
        g.drawImage(backgroundImages[0],scrollX-176+96-32+i*16,scrollY-48+16+j*16,16|4);
      }
    }
    g.setClip(scrollX-176+128,scrollY-48+128,16,8);
    g.drawImage(backgroundImages[0],scrollX-176+96,scrollY-48+128,16|4);
    g.setClip(scrollX-176+144,scrollY-48+128,16,8);
    g.drawImage(backgroundImages[0],scrollX-176+112,scrollY-48+128,16|4);
    for(int i=5;i>=0;i--){
      for(int j=6;j>=0;j--){
        g.setClip(scrollX-176+192+i*16,scrollY-48+16+j*16,16,16);
        g.drawImage(backgroundImages[0],scrollX-176+192-16+i*16,scrollY-48+16+j*16,16|4);
      }
    }
    g.setClip(scrollX-176+208,scrollY-48+128,16,8);
    g.drawImage(backgroundImages[0],scrollX-176+192,scrollY-48+128,16|4);
    for(int i=5;i>=0;i--){
      for(int j=6;j>=0;j--){
        g.setClip(scrollX-176+288+i*16,scrollY-48+16+j*16,16,16);
        g.drawImage(backgroundImages[0],scrollX-176+288-32+i*16,scrollY-48+16+j*16,16|4);
      }
    }
    g.setClip(scrollX-176+320,scrollY-48+128,16,8);
    g.drawImage(backgroundImages[0],scrollX-176+288,scrollY-48+128,16|4);
    for(int i=6;i>=0;i--){
      for(int j=5;j>=0;j--){
        g.setClip(scrollX-176+i*16,scrollY-48+176+j*16,16,16);
        g.drawImage(backgroundImages[0],scrollX-176-32+i*16,scrollY-48+176+j*16,16|4);
      }
    }
    g.setClip(scrollX-176+32,scrollY-48+176,16,8);
    g.drawImage(backgroundImages[0],scrollX-176+32,scrollY-48+176,16|4);
    for(int i=5;i>=0;i--){
      for(int j=5;j>=0;j--){
        g.setClip(scrollX-176+288+i*16,scrollY-48+176+j*16,16,16);
        g.drawImage(backgroundImages[0],scrollX-176+288-16+i*16,scrollY-48+176+j*16,16|4);
      }
    }
    g.setClip(scrollX-176+320,scrollY-48+176,16,8);
    g.drawImage(backgroundImages[0],scrollX-176+320,scrollY-48+176,16|4);
    // Top wall row: every 16-pixel column shows the image region x 112 to 127, since the image
    // sits 112 pixels left of each clip.
    for(int i=23;i>=0;i--){
      g.setClip(scrollX-176+i*16,scrollY-48,16,24);
      g.drawImage(backgroundImages[2],scrollX-176+i*16-112,scrollY-48,20);
    }
    // Wall pieces along map row 112, the wall line at world y 32; each clip selects a different
    // 16-pixel region.
    g.setClip(scrollX-176,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176,scrollY-48+112,20);
    g.setClip(scrollX-176+16,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176-16,scrollY-48+112,20);
    g.setClip(scrollX-176+32,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176-16,scrollY-48+112,20);
    g.setClip(scrollX-176+64,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176,scrollY-48+112,20);
    g.setClip(scrollX-176+80,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176,scrollY-48+112,20);
    g.setClip(scrollX-176+192,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+144,scrollY-48+112,20);
    g.setClip(scrollX-176+96,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+64,scrollY-48+112,20);
    g.setClip(scrollX-176+224,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+160,scrollY-48+112,20);
    g.setClip(scrollX-176+112,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+64,scrollY-48+112,20);
    g.setClip(scrollX-176+160,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+96,scrollY-48+112,20);
    g.setClip(scrollX-176+176,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+96,scrollY-48+112,20);
    g.setClip(scrollX-176+304,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+256,scrollY-48+112,20);
    g.setClip(scrollX-176+288,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+256,scrollY-48+112,20);
    g.setClip(scrollX-176+272,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+192,scrollY-48+112,20);
    g.setClip(scrollX-176+256,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+224,scrollY-48+112,20);
    g.setClip(scrollX-176+240,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+208,scrollY-48+112,20);
    g.setClip(scrollX-176+368,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+352,scrollY-48+112,20);
    g.setClip(scrollX-176+336,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+272,scrollY-48+112,20);
    g.setClip(scrollX-176+352,scrollY-48+112,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+320,scrollY-48+112,20);
    // Wall pieces along map row 160, world y 80.
    g.setClip(scrollX-176,scrollY-48+160,16,24);
    g.drawImage(backgroundImages[2],scrollX-176-112,scrollY-48+160,20);
    g.setClip(scrollX-176+16,scrollY-48+160,16,24);
    g.drawImage(backgroundImages[2],scrollX-176-112,scrollY-48+160,20);
    g.setClip(scrollX-176+48,scrollY-48+160,16,24);
    g.drawImage(backgroundImages[2],scrollX-176-96,scrollY-48+160,20);
    for(short i=2;i>=0;i--){
      g.setClip(scrollX-176+64+i*16,scrollY-48+160,16,24);
      g.drawImage(backgroundImages[2],scrollX-176+i*16-48,scrollY-48+160,20);
    }
    g.setClip(scrollX-176+368,scrollY-48+160,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+256,scrollY-48+160,20);
    g.setClip(scrollX-176+352,scrollY-48+160,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+240,scrollY-48+160,20);
    g.setClip(scrollX-176+336,scrollY-48+160,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+192,scrollY-48+160,20);
    g.setClip(scrollX-176+304,scrollY-48+160,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+176,scrollY-48+160,20);
    g.setClip(scrollX-176+288,scrollY-48+160,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+176,scrollY-48+160,20);
    // 6-pixel-wide pillar strips at the room edges.
    g.setClip(scrollX-176,scrollY-48,6,16);
    g.drawImage(backgroundImages[0],scrollX-176-48,scrollY-48,16|4);
    g.setClip(scrollX-176+378,scrollY-48,6,16);
    g.drawImage(backgroundImages[0],scrollX-176+309,scrollY-48,16|4);
    g.setClip(scrollX-176+90,scrollY-48,6,16);
    g.drawImage(backgroundImages[0],scrollX-176+28,scrollY-48,16|4);
    g.setClip(scrollX-176+282,scrollY-48,6,16);
    g.drawImage(backgroundImages[0],scrollX-176+220,scrollY-48,16|4);
    g.setClip(scrollX-176+186,scrollY-48,6,16);
    g.drawImage(backgroundImages[0],scrollX-176+124,scrollY-48,16|4);
    for(int i=0;i<=5;i++){
      g.setClip(scrollX-176,scrollY-48+16+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176-55,scrollY-48+16+i*16,16|4);
      g.setClip(scrollX-176+90,scrollY-48+16+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176+35,scrollY-48+16+i*16,16|4);
      g.setClip(scrollX-176+282,scrollY-48+16+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176+227,scrollY-48+16+i*16,16|4);
      g.setClip(scrollX-176+186,scrollY-48+16+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176+131,scrollY-48+16+i*16,16|4);
      
      g.setClip(scrollX-176+378,scrollY-48+16+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176+323,scrollY-48+16+i*16,16|4);
      
      g.setClip(scrollX-176,scrollY-48+176+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176-55,scrollY-48+176+i*16,16|4);
      g.setClip(scrollX-176+106,scrollY-48+176+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176+51,scrollY-48+176+i*16,16|4);
      g.setClip(scrollX-176+378,scrollY-48+176+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176+323,scrollY-48+176+i*16,16|4);
      g.setClip(scrollX-176+282,scrollY-48+176+i*16,6,16);
      g.drawImage(backgroundImages[0],scrollX-176+227,scrollY-48+176+i*16,16|4);
    }
    g.setClip(scrollX-176,scrollY-48+160,6,16);
    g.drawImage(backgroundImages[0],scrollX-176-48,scrollY-48+160,16|4);
    g.setClip(scrollX-176+106,scrollY-48+160,6,16);
    g.drawImage(backgroundImages[0],scrollX-176+37,scrollY-48+160,16|4);
    g.setClip(scrollX-176+282,scrollY-48+160,6,16);
    g.drawImage(backgroundImages[0],scrollX-176+234,scrollY-48+160,16|4);
    g.setClip(scrollX-176+378,scrollY-48+160,6,16);
    g.drawImage(backgroundImages[0],scrollX-176+309,scrollY-48+160,16|4);
    // Bottom wall row at map y 264, world y 184.
    g.setClip(scrollX-176+368,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+352,scrollY-48+264,20);
    for(short i=4;i>=0;i--){
      g.setClip(scrollX-176+288+i*16,scrollY-48+264,16,24);
      g.drawImage(backgroundImages[2],scrollX-176+i*16+256,scrollY-48+264,20);
    }
    g.setClip(scrollX-176+272,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+176,scrollY-48+264,20);
    g.setClip(scrollX-176+256,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+224,scrollY-48+264,20);
    g.setClip(scrollX-176+240,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+208,scrollY-48+264,20);
    g.setClip(scrollX-176+240,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+208,scrollY-48+264,20);
    g.setClip(scrollX-176+224,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+48,scrollY-48+264,20);
    g.setClip(scrollX-176+144,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176-16,scrollY-48+264,20);
    g.setClip(scrollX-176+128,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+96,scrollY-48+264,20);
    g.setClip(scrollX-176+128,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+96,scrollY-48+264,20);
    g.setClip(scrollX-176+112,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176+80,scrollY-48+264,20);
    g.setClip(scrollX-176+96,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176,scrollY-48+264,20);
    for(short i=4;i>=0;i--){
      g.setClip(scrollX-176+16+i*16,scrollY-48+264,16,24);
      g.drawImage(backgroundImages[2],scrollX-176-16+i*16,scrollY-48+264,20);
    }
    g.setClip(scrollX-176,scrollY-48+264,16,24);
    g.drawImage(backgroundImages[2],scrollX-176,scrollY-48+264,20);
    // Furniture and fixtures cut from backgroundImages[1] at fixed map positions.
    g.setClip(scrollX-176+6,scrollY-48+16,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+6,scrollY-48+16,16|4);
    g.setClip(scrollX-176+22,scrollY-48+16,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+22,scrollY-48+16,16|4);
    g.setClip(scrollX-176+346,scrollY-48+16,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+346,scrollY-48+16,16|4);
    g.setClip(scrollX-176+362,scrollY-48+16,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+362,scrollY-48+16,16|4);
    g.setClip(scrollX-176+6,scrollY-48+48,16,16);
    g.drawImage(backgroundImages[1],scrollX-176-10,scrollY-48+48,16|4);
    g.setClip(scrollX-176+96,scrollY-48+16,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+80,scrollY-48+16,16|4);
    g.setClip(scrollX-176+171,scrollY-48+16,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+155,scrollY-48+16,16|4);
    g.setClip(scrollX-176+304,scrollY-48+16,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+288,scrollY-48+16,16|4);
    g.setClip(scrollX-176,scrollY-48+128,16,16);
    g.drawImage(backgroundImages[1],scrollX-176-16,scrollY-48+128,16|4);
    g.setClip(scrollX-176+96,scrollY-48+128,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+80,scrollY-48+128,16|4);
    g.setClip(scrollX-176+176,scrollY-48+128,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+160,scrollY-48+128,16|4);
    g.setClip(scrollX-176+271,scrollY-48+128,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+255,scrollY-48+128,16|4);
    g.setClip(scrollX-176+368,scrollY-48+128,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+352,scrollY-48+128,16|4);
    g.setClip(scrollX-176+6,scrollY-48+176,16,16);
    g.drawImage(backgroundImages[1],scrollX-176-10,scrollY-48+176,16|4);
    g.setClip(scrollX-176+288,scrollY-48+176,16,16);
    g.drawImage(backgroundImages[1],scrollX-176+272,scrollY-48+176,16|4);
    g.setClip(scrollX-176+66,scrollY-48+19,24,31);
    // Example of the cut: the clip is 24x31 at (66, 19) and the image top is at -45, so image
    // columns 0 to 23 and rows 64 to 94 appear.
    g.drawImage(backgroundImages[1],scrollX-176+66,scrollY-48-45,16|4);
    g.setClip(scrollX-176+6,scrollY-48+75,16,20);
    g.drawImage(backgroundImages[1],scrollX-176+6,scrollY-48+59,16|4);    
    g.setClip(scrollX-176+6,scrollY-48+229,16,20);
    g.drawImage(backgroundImages[1],scrollX-176+6,scrollY-48+213,16|4);
    g.setClip(scrollX-176+362,scrollY-48+68,16,20);
    g.drawImage(backgroundImages[1],scrollX-176+362,scrollY-48+28,16|4);
    g.setClip(scrollX-176+77,scrollY-48+225,24,37);
    g.drawImage(backgroundImages[1],scrollX-176+77,scrollY-48+126,16|4);
    g.setClip(scrollX-176+112,scrollY-48+174,14,24);
    g.drawImage(backgroundImages[1],scrollX-176+96,scrollY-48+158,16|4);
    g.setClip(scrollX-176+112,scrollY-48+206,14,24);
    g.drawImage(backgroundImages[1],scrollX-176+96,scrollY-48+190,16|4);
    g.setClip(scrollX-176+112,scrollY-48+238,14,24);
    g.drawImage(backgroundImages[1],scrollX-176+96,scrollY-48+222,16|4);
    g.setClip(scrollX-176+70,scrollY-48+208,34,16);
    g.drawImage(backgroundImages[1],scrollX-176+54,scrollY-48+168,16|4);
    g.setClip(scrollX-176+122,scrollY-48+33,46,21);
    g.drawImage(backgroundImages[1],scrollX-176+98,scrollY-48-26,16|4);
    g.setClip(scrollX-176+288,scrollY-48+8,16,24);
    g.drawImage(backgroundImages[1],scrollX-176+248,scrollY-48-72,16|4);
    g.setClip(scrollX-176+250,scrollY-48+209,14,20);
    // The one piece taken from backgroundImages[3].
    g.drawImage(backgroundImages[3],scrollX-176+250,scrollY-48+209,16|4);
    g.setClip(scrollX-176+232,scrollY-48+216,48,32);
    g.drawImage(backgroundImages[1],scrollX-176+208,scrollY-48+112,16|4);
    g.setClip(scrollX-176+24,scrollY-48+69,16,32);
    g.drawImage(backgroundImages[1],scrollX-176-32,scrollY-48+69,16|4);
    g.setClip(scrollX-176+24,scrollY-48+224,16,32);
    g.drawImage(backgroundImages[1],scrollX-176-32,scrollY-48+224,16|4);
    g.setClip(scrollX-176+344,scrollY-48+64,16,32);
    g.drawImage(backgroundImages[1],scrollX-176+248,scrollY-48+0,16|4);
    g.setClip(scrollX-176+32,scrollY-48+70,7,20);
    g.drawImage(backgroundImages[1],scrollX-176-16,scrollY-48+70,16|4);
    g.setClip(scrollX-176+345,scrollY-48+65,7,20);
    g.drawImage(backgroundImages[1],scrollX-176+297,scrollY-48+65,16|4);
    g.setClip(scrollX-176+27,scrollY-48+219,12,16);
    g.drawImage(backgroundImages[1],scrollX-176-5,scrollY-48+195,16|4);
    g.setClip(scrollX-176+128,scrollY-48+16,20,17);
    g.drawImage(backgroundImages[1],scrollX-176+72,scrollY-48-16,16|4);
    g.setClip(scrollX-176+313,scrollY-48+209,12,12);
    g.drawImage(backgroundImages[1],scrollX-176+253,scrollY-48+121,16|4);
    g.setClip(scrollX-176+313,scrollY-48+226,12,12);
    g.drawImage(backgroundImages[1],scrollX-176+253,scrollY-48+138,16|4);
    g.setClip(scrollX-176+32,scrollY-48+184,16,11);
    g.drawImage(backgroundImages[1],scrollX-176-40,scrollY-48+184,16|4);
    g.setClip(scrollX-176+320,scrollY-48+184,16,11);
    g.drawImage(backgroundImages[1],scrollX-176+248,scrollY-48+184,16|4);
    g.setClip(scrollX-176+64,scrollY-48+228,4,32);
    g.drawImage(backgroundImages[1],scrollX-176-24,scrollY-48+228,16|4);
    g.setClip(scrollX-176+269,scrollY-48+50,12,12);
    g.drawImage(backgroundImages[1],scrollX-176+185,scrollY-48+18,16|4);
    g.setClip(scrollX-176+269,scrollY-48+65,12,12);
    g.drawImage(backgroundImages[1],scrollX-176+185,scrollY-48+33,16|4);
    g.setClip(scrollX-176+269,scrollY-48+82,12,12);
    g.drawImage(backgroundImages[1],scrollX-176+185,scrollY-48+50,16|4);
    g.setClip(scrollX-176+359,scrollY-48+184,19,39);
    g.drawImage(backgroundImages[1],scrollX-176+282,scrollY-48+135,16|4);
    g.setClip(scrollX-176+359,scrollY-48+225,19,39);
    g.drawImage(backgroundImages[1],scrollX-176+282,scrollY-48+176,16|4);
    g.setClip(scrollX-176+146,scrollY-48+24,22,18);
    g.drawImage(backgroundImages[1],scrollX-176+72,scrollY-48-64,16|4);
    g.setClip(scrollX-176+257,scrollY-48+213,22,18);
    g.drawImage(backgroundImages[1],scrollX-176+183,scrollY-48+125,16|4);
    g.setClip(scrollX-176+49,scrollY-48+8,22,29);
    g.drawImage(backgroundImages[1],scrollX-176-24,scrollY-48-99,16|4);
    g.setClip(scrollX-176+261,scrollY-48+6,15,31);
    g.drawImage(backgroundImages[1],scrollX-176+164,scrollY-48-27,16|4);
    g.setClip(scrollX-176+224,scrollY-48+6,32,32);
    g.drawImage(backgroundImages[1],scrollX-176+128,scrollY-48+6,16|4);
    g.setClip(scrollX-176+192,scrollY-48+6,32,32);
    g.drawImage(backgroundImages[1],scrollX-176+96,scrollY-48+6,16|4);
    g.setClip(scrollX-176+288,scrollY-48+206,23,36);
    g.drawImage(backgroundImages[1],scrollX-176+191,scrollY-48+106,16|4);
    g.setClip(scrollX-176+160,scrollY-48+7,12,11);
    g.drawImage(backgroundImages[1],scrollX-176+88,scrollY-48-4,16|4);
    g.setClip(scrollX-176+112,scrollY-48+7,12,11);
    g.drawImage(backgroundImages[1],scrollX-176+40,scrollY-48-4,16|4);
    g.setClip(scrollX-176+16,scrollY-48+117,12,11);
    g.drawImage(backgroundImages[1],scrollX-176-56,scrollY-48+106,16|4);
    g.setClip(scrollX-176+248,scrollY-48+117,12,11);
    g.drawImage(backgroundImages[1],scrollX-176+176,scrollY-48+106,16|4);
    g.setClip(scrollX-176+352,scrollY-48+117,12,11);
    g.drawImage(backgroundImages[1],scrollX-176+280,scrollY-48+106,16|4);
    g.setClip(scrollX-176+72,scrollY-48+167,12,11);
    g.drawImage(backgroundImages[1],scrollX-176,scrollY-48+156,16|4);
    g.setClip(scrollX-176+352,scrollY-48+167,12,11);
    g.drawImage(backgroundImages[1],scrollX-176+280,scrollY-48+156,16|4);
    g.setClip(scrollX-176+169,scrollY-48+266,16,21);
    g.drawImage(backgroundImages[1],scrollX-176+145,scrollY-48+186,16|4);
    g.setClip(scrollX-176+160,scrollY-48+267,16,21);
    g.drawImage(backgroundImages[1],scrollX-176+136,scrollY-48+187,16|4);
    
    // Clip widened past the 240x272 buffer, so the last two images are drawn without a window.
    g.setClip(0, 0, 384, 288);
    g.drawImage(backgroundImages[4],scrollX-176+201,scrollY-48+266,16|4);
    g.drawImage(backgroundImages[4],scrollX-176+208,scrollY-48+267,16|4);
  }

  //===============================绘制检查结果界面函数======================================//
  private void drawCheckResult(Graphics g){
    // Shows the finding for the check row under the cursor, chosen by patient and illness; every
    // combination not listed reads normal.
    g.setFont(font);
    //绘制对话框：
    drawDialogBox(g);
    g.setColor(0, 0, 0);
    
    if(gameData.talkTarget == 5){//如果是第一个病人
      if(characters[0].illness == 0){
        if(cursor == 0){
          g.drawString("masculine",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 1){
          g.drawString("ulcer",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }else if(characters[0].illness == 1){
        if(cursor == 0){
          g.drawString("masculine",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 2){
          g.drawString("thigh roseola",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }else if(characters[0].illness == 2 || characters[0].illness == 4){
        if(cursor == 4){
          g.drawString("flutter",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }else if(characters[0].illness == 3){
        // For example, the first patient with illness 3 shows bacteria on row 5 and 38.5 degree on
        // row 3.
        if(cursor == 5){
          g.drawString("bacteria",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 3){
          g.drawString("38.5 degree",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }else if(characters[0].illness == 5){
        if(cursor == 0){
          g.drawString("measles virus",this.screenWidth/2-4,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 2){
          g.drawString("thigh roseola",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 3){
          g.drawString("38.5 degree",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }else if(characters[0].illness == 6){
        if(cursor == 6){
          g.drawString("worm egg",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }else if(characters[0].illness == 7){
        if(cursor == 3){
          g.drawString("38.5 degree",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
    }else if(gameData.talkTarget == 6){//如果是第二个病人
      // The second and third patients' tests are separate if statements, but a patient has one
      // illness, so one of them matches.
      if(characters[1].illness == 0){
        if(cursor == 0){
          g.drawString("acheing",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
      if(characters[1].illness == 1){
        if(cursor == 1){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 2){
          g.drawString("rubefaction",this.screenWidth/2-4,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
      if(characters[1].illness == 2){
        if(cursor == 3){
          g.drawString("acheing",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
      if(characters[1].illness == 3){
        if(cursor == 4){
          g.drawString("masculine",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 1){
          g.drawString("many calcified node in lung",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
      if(characters[1].illness == 4){
        if(cursor == 1){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 2){
          g.drawString("ulcer",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
      if(characters[1].illness == 5){
        if(cursor == 5){
          g.drawString("agnail",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 6){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
    }else if(gameData.talkTarget == 7){//如果是第三个病人
      if(characters[2].illness == 0){
        if(cursor == 1){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 2){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
      if(characters[2].illness == 1){
        if(cursor == 0){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
      if(characters[2].illness == 2){
        if(cursor == 1){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
      if(characters[2].illness == 3){
        if(cursor == 1){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else if(cursor == 2){
          g.drawString("abnormal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }else {
          g.drawString("normal",this.screenWidth/2,screenHeight-20,Graphics.HCENTER|Graphics.TOP);
        }
      }
    }
  }

  //===============================绘制“检查”界面函数======================================//
  private void drawCheckingMenu(Graphics g){
    // Menu image anchored at the screen's top-right corner; 24|8 equals TOP|RIGHT.
    if(gameData.talkTarget == 5){//绘制“检查”项目
      g.drawImage(checkImages[0],screenWidth,0,24|8);
    }else if(gameData.talkTarget == 6){
      g.drawImage(checkImages[1],screenWidth,0,24|8);
    }else if(gameData.talkTarget == 7){
      g.drawImage(checkImages[2],screenWidth,0,24|8);
    }
    g.setColor(0, 132, 253);
    // Rows are 13 pixels apart starting at y 1, so cursor 2 puts the frame at y 27.
    g.drawRect(screenWidth - 97 - 5,1 + cursor*13, 99, 15);
  }  

  //===============================绘制“确诊”界面函数======================================//
  private void drawConfirmMenu(Graphics g){
    if(gameData.talkTarget == 5){//绘制“待选”项目
      g.drawImage(illnessImages[0],screenWidth,0,24|8);
    }else if(gameData.talkTarget == 6){
      g.drawImage(illnessImages[1],screenWidth,0,24|8);
    }else if(gameData.talkTarget == 7){
      g.drawImage(illnessImages[2],screenWidth,0,24|8);
    }
    g.setColor(0, 132, 253);
    // Same 13-pixel rows with a wider frame.
    g.drawRect(screenWidth - 110 - 6,1 + cursor*13, 112, 15);
  }

  //===============================游戏更新函数======================================//
  private void updateGame(){
    // Runs only in NORMAL, so the player freezes and canTalk and talkTarget are not recomputed
    // while any menu or dialogue is open.
    if(gameData.state.equals("NORMAL")){//主画面正常状态
      // Money is capped at 100000 and each score at 1000.
      if(gameData.money >= 100000){
        gameData.money = 100000;
      }
      if(gameData.experience >= 1000){
        gameData.experience = 1000;
      }
      if(gameData.fame >= 1000){
        gameData.fame = 1000;
      }
      if(gameData.popularity >= 1000){
        gameData.popularity = 1000;
      }
      // A changed level opens the level-change screen; the checks below still run this frame.
      this.updateLevel();
      if(previousLevel != gameData.level){
        screen = "UPORDOWN";
      }
      // Experience at or below 0 ends the game, and level 3 wins it, before any movement happens.
      if(gameData.experience <= 0){
        screen = "GAMEFAILED";
        return;
      }else if(gameData.level == 3){
        screen = "GAMESUCCESS";
        return;
      }
      // Vertical keys are handled before horizontal ones, so holding both leaves the horizontal
      // facing.
      if(gameData.upPressed) {
        gameData.direction = 0;
        gameData.moveUp();
      }else if(gameData.downPressed) {
        gameData.direction = 1;
        gameData.moveDown();
      }
      if(gameData.leftPressed) {
        gameData.moveLeft();
        gameData.direction = 2;
      }else if(gameData.rightPressed) {
        gameData.moveRight();
        gameData.direction = 3;
      }
      // Walking frames cycle through the four cells of the facing's group in the doctor strip (0-3
      // for facing 1, 4-7 for 0, 8-11 for 2, 12-15 for 3); standing shows the group's first cell.
      if(gameData.direction == 0) {
        if(gameData.upPressed) {
          gameData.frame = 4+midlet.frameCount % 4;
        }else {
          gameData.frame = 4;
        }
      }else if(gameData.direction == 1) {
        if(gameData.downPressed) {
          gameData.frame = 0 + midlet.frameCount % 4;
        }else {
          gameData.frame = 0;
        }
      }else if(gameData.direction == 2) {
        if(gameData.leftPressed) {
          gameData.frame = 8+midlet.frameCount % 4;
        }else {
          gameData.frame = 8;
        }
      }else if(gameData.direction == 3) {
        if(gameData.rightPressed) {
          gameData.frame = 12+midlet.frameCount % 4;
        }else {
          gameData.frame = 12;
        }
      }
      //判断玩家可以与谁对话
      if(gameData.playerX >= 24 && gameData.playerX <= 64 && gameData.playerY >= 152 && gameData.playerY <= 162 && gameData.direction == 0){//护士
        // Talk targets are tested in this order and the first match wins; the nurse is a fixed box
        // with facing 0 rather than a figure.
        gameData.canTalk = true;
        gameData.talkTarget = 0;
      }else if(obstacles[12].touches(gameData.playerX,gameData.playerY)){//院长
        // Obstacle 12 is the dean, target 1.
        gameData.talkTarget = 1;
        gameData.canTalk = true;
      }else if(obstacles[5].touches(gameData.playerX,gameData.playerY) || obstacles[7].touches(gameData.playerX,gameData.playerY)){//随机选择两段对话之一
        // Obstacles 5 and 7 add the random value to 2; drawTalking handles targets 2 and 3 in one
        // branch.
        gameData.talkTarget = midlet.random(1) + 2;
        gameData.canTalk = true;
      }else if(obstacles[6].touches(gameData.playerX,gameData.playerY)){
        gameData.talkTarget = 4;
        gameData.canTalk = true;
      }else if(!characters[0].treated && characters[0].touches(gameData.playerX, gameData.playerY) && characters[0].y <= 8){//第一个病人
        // An untreated first or second patient can be addressed only once it has walked to y 8 or
        // less toward its target y -16; before the dean's welcome every patient answers with
        // target 12.
        if(!gameData.newcomer){
          // The first patient refuses, target 16, when popularity is 0 or less.
          if(gameData.popularity > 0){
            gameData.talkTarget = 5;
            gameData.canTalk = true;
          }else if(gameData.popularity <= 0){
            gameData.talkTarget = 16;
            gameData.canTalk = true;
          }
        }else if(gameData.newcomer){
          gameData.talkTarget = 12;
          gameData.canTalk = true;
        }
      }else if(!characters[1].treated && characters[1].touches(gameData.playerX, gameData.playerY) && characters[1].y <= 8){//第二个病人
        // The second patient needs level 1 or more and the third level 2 or more; below that no
        // talk is offered.
        if(!gameData.newcomer && gameData.level >= 1){
          gameData.talkTarget = 6;
          gameData.canTalk = true;
        }else if(gameData.newcomer){
          gameData.talkTarget = 12;
          gameData.canTalk = true;
        }else {
          gameData.canTalk = false;//否则不能对话
        }
      }else if(!characters[2].treated && characters[2].touches(gameData.playerX, gameData.playerY) && characters[2].y >= 96){//第三个病人
        // The third patient walks toward y 120, so it qualifies once its y is 96 or more.
        if(!gameData.newcomer  && gameData.level >= 2){
          gameData.talkTarget = 7;
          gameData.canTalk = true;
        }else if(gameData.newcomer){
          gameData.talkTarget = 12;
          gameData.canTalk = true;
        }else {
          gameData.canTalk = false;//否则不能对话
        }
      }else if(obstacles[8].touches(gameData.playerX,gameData.playerY)){//其他人员
        // Staff figures in slots 8 to 11 map to targets 8 to 11.
        gameData.talkTarget = 8;
        gameData.canTalk = true;
      }else if(obstacles[9].touches(gameData.playerX,gameData.playerY)){//其他人员
        gameData.talkTarget = 9;
        gameData.canTalk = true;
      }else if(obstacles[10].touches(gameData.playerX,gameData.playerY)){//其他人员
        gameData.talkTarget = 10;
        gameData.canTalk = true;
      }else if(obstacles[11].touches(gameData.playerX,gameData.playerY)){//其他人员
        gameData.talkTarget = 11;
        gameData.canTalk = true;
      }else if(obstacles[3].touches(gameData.playerX,gameData.playerY)){//能看到内科医生
        if(!gameData.newcomer){
          // The doctors in slots 3, 0 and 4 talk only after the welcome.
          gameData.talkTarget = 13;
          gameData.canTalk = true;
        }else{
          gameData.canTalk = false;
        }
      }else if(obstacles[0].touches(gameData.playerX,gameData.playerY)){//能看到外科医生
        if(!gameData.newcomer){
          gameData.talkTarget = 14;
          gameData.canTalk = true;
        }else{
          gameData.canTalk = false;
        }
      }else if(obstacles[4].touches(gameData.playerX,gameData.playerY)){//能看到妇科医生
        if(!gameData.newcomer){
          gameData.talkTarget = 15;
          gameData.canTalk = true;
        }else{
          gameData.canTalk = false;
        }
      }else{
        // Leaving every zone clears canTalk, but talkTarget keeps its last value.
        gameData.canTalk = false;//否则不能对话
      }
    }
  }

  //===============================绘制游戏失败界面函数======================================//
  private void drawGameFailed(Graphics g){
    //绘制背景
    g.setColor(0, 0, 0);
    // Black screen with the fail text in portrait column 4 and face column 3.
    g.fillRect(0, 0, screenWidth, screenHeight);
    //绘制对话框：
    g.setFont(font);
    drawDialogBox(g);
    //绘制字符串信息
    drawSpeech(g,midlet.failText,4);//绘制对话框文字
    drawFaceIcon(g,3);//绘制对话框右侧的人物头像
    // When the typewriter reaches the last index the images are released and screen moves to
    // GOTO_MENU.
    if(this.textIndex == midlet.failText.length()-1) {
      this.releaseImages();
      this.screen = "GOTO_MENU";
    }
  }

  //===============================绘制游戏成功界面函数======================================//
  private void drawGameSuccess(Graphics g){
    //绘制对话框：
    g.setFont(font);
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    drawDialogBox(g);
    //绘制字符串信息
    if(this.textIndex <= 220) {
      // Portrait column 4 up to textIndex 220, column 8 after that.
      drawSpeech(g,midlet.successText,4);//绘制对话框文字
    }else {
      drawSpeech(g,midlet.successText,8);//绘制对话框文字
    }
    if(this.textIndex == midlet.successText.length()-1) {
      this.releaseImages();//释放图片
      this.screen = "GOTO_MENU";
    }
  }

  //===============================绘制个人资料菜单函数======================================//
  private void drawInfoMenu(Graphics g){
    g.drawImage(infoImage,screenWidth,0,24|8);
    g.setColor(0, 132, 253);
    // Four 13-pixel rows from y 1, matching LOOKINFO's cursor range 0 to 3.
    g.drawRect(screenWidth - 100 - 3,1 + cursor*13, 100, 15);
  }

  //===============================绘制打分评估菜单函数======================================//
  private void drawJudgeMenu(Graphics g){
    g.setFont(font);
    //绘制对话框：
    drawDialogBox(g);
    //绘制两个待选项的文字边框
    g.setColor(0, 0, 0);
    // Labels centred at x 44 and 132, a quarter and three quarters of the 176-pixel width, with
    // the frame drawn around the option cursor selects.
    g.drawString("praise" ,44,screenHeight-21,16 | Graphics.HCENTER);
    g.drawString("criticize",132,screenHeight-21,16 | Graphics.HCENTER);
    g.setColor(7, 129, 207);
    if(cursor == 0) {
      g.drawRect(26 , screenHeight - 22,34,17);
    }else if(cursor == 1) {
      g.drawRect(110, screenHeight - 22,42,17);
    }    
  }

  //===============================绘制信息查询菜单函数======================================//
  private void drawLookingMenu(Graphics g){
    g.drawImage(illDataImage,screenWidth,0,24|8);
    g.setColor(0, 132, 253);
    // Rows start 22 pixels down and are 13 apart, matching LOOKING's rows 0 to 3.
    g.drawRect(screenWidth - 92,22 + cursor*13, 89, 13);
  }

  //===============================绘制主菜单函数======================================//
  private void drawMenuScreen(Graphics g){
    // Menu image anchored bottom-left (32|4); the four cursor rows are 13 pixels apart from y 152.
    g.drawImage(menuImage,0,screenHeight,32|4);
    g.setColor(0, 132, 253);
    //移动选择光标
    g.drawRect(2,screenHeight - 56 + cursor*13, 50, 13);
  }  

  //===============================绘制无钱进入图书馆屏幕函数======================================//
  private void drawNoMoneyScreen(Graphics g){
   g.setFont(font);
   // Repeats paint's state check, so nothing is drawn if this is called in another state.
   if(gameData.state.equals("NOMONEY")){
     String str;     
     str = "Hey, poor, you wanna read without money, no way!... Wait for your salary first!";
     //绘制对话框：
     drawDialogBox(g);
     //绘制字符串信息
     drawSpeech(g,str,8);//绘制对话框文字
   }
  }

  //===============================更新障碍物函数======================================//
  private void updateObstacles(){
    // Moves and animates the figures that have a range; the static ones keep the grid cells
    // setupObstacles marked.
    for(short i=0;i<obstacles.length;i++){
      if(obstacles[i].rangeX == 0 && obstacles[i].rangeY == 0){
        continue;
      }
      // A figure touching the player stops and shows frame 0 until the player moves off.
      obstacles[i].blocked = obstacles[i].touches(gameData.playerX,gameData.playerY);
      if(obstacles[i].blocked){
        obstacles[i].frame = 0;
      }else {
        // Slots 12 and 6 are moved out of facings 0 and 1 before moving: 12 is switched to 2 and 6
        // to 3.
        if(i == 12 && obstacles[i].direction <= 1){
          obstacles[i].direction = 2;
        }
        if(i == 6 && obstacles[i].direction <= 1){
          obstacles[i].direction = 3;
        }
        // On every fourth frame: advance the walk frame through 0 to 3, clear the old grid cells,
        // move, then mark the new cells, so the grid matches the drawn position.
        if(midlet.frameCount % 4 == 3) {
          obstacles[i].frame++;
          if(obstacles[i].frame > 3) {
            obstacles[i].frame = 0;
          }
          midlet.obstacleMap[(this.obstacles[i].y + 80) / 8 + 1][(this.obstacles[i].x + 208) / 8] = 0;//将占用矩阵坐标归零
          midlet.obstacleMap[(this.obstacles[i].y + 80) / 8 + 1][(this.obstacles[i].x + 208) / 8 + 1] = 0;
          midlet.obstacleMap[(this.obstacles[i].y + 80) / 8 + 2][(this.obstacles[i].x + 208) / 8] = 0;
          midlet.obstacleMap[(this.obstacles[i].y + 80) / 8 + 2][(this.obstacles[i].x + 208) / 8 + 1] = 0;
          obstacles[i].move();
          midlet.obstacleMap[(this.obstacles[i].y + 80) / 8 + 1][(this.obstacles[i].x + 208) / 8] = 1;//将占用矩阵坐标设置为一
          midlet.obstacleMap[(this.obstacles[i].y + 80) / 8 + 1][(this.obstacles[i].x + 208) / 8 + 1] = 1;
          midlet.obstacleMap[(this.obstacles[i].y + 80) / 8 + 2][(this.obstacles[i].x + 208) / 8] = 1;
          midlet.obstacleMap[(this.obstacles[i].y + 80) / 8 + 2][(this.obstacles[i].x + 208) / 8 + 1] = 1;
        }
      }
    }
  }

  //===============================绘制我问选择药品界面函数======================================//
  private void drawDrugMenu(Graphics g){
    // Only the first list gets a cursor frame, matching SELECTDRUG, where only treatChoice 0 moves
    // the cursor.
    if(gameData.treatChoice == 0) {//绘制治疗第一项的药品列表
      g.drawImage(drugImages[0],screenWidth,0,24|8);
      g.setColor(0, 132, 253);
      g.drawRect(screenWidth - 97,1 + cursor*13, 94, 15);
    }else if(gameData.treatChoice == 1) {//绘制治疗第二项的药品列表
      g.drawImage(drugImages[1],screenWidth,0,24|8);
    }else if(gameData.treatChoice == 2) {//绘制治疗第三项的药品列表
      g.drawImage(drugImages[2],screenWidth,0,24|8);
    }    
  }

  //===============================绘制保存游戏数据屏幕函数======================================//
  private void drawSaveScreen(Graphics g){
    // Counts down once per paint from the 40 set in LOOKINFO; the data is written on the frame it
    // reaches 0.
    saveTimer--;
    g.drawImage(savingImage, screenWidth/2, screenHeight/2, 2|1);
    if(saveTimer == 0) {
        // gameData.state is still LOOKINFO, so the info menu shows again after saving.
        screen = "MAIN_GAME";
        // Fields go into saveData in the order restoreGame reads them back.
        midlet.saveData[0] = String.valueOf(gameData.playerX);
        midlet.saveData[1] = String.valueOf(gameData.playerY);
        midlet.saveData[2] = String.valueOf(gameData.direction);
        midlet.saveData[3] = String.valueOf(gameData.frame);
        midlet.saveData[4] = String.valueOf(gameData.experience);
        midlet.saveData[5] = String.valueOf(gameData.popularity);
        midlet.saveData[6] = String.valueOf(gameData.fame);
        midlet.saveData[7] = String.valueOf(gameData.money);
        midlet.saveData[8] = String.valueOf(gameData.year);
        midlet.saveData[9] = String.valueOf(gameData.month);
        midlet.saveData[10] = String.valueOf(gameData.day);
        midlet.saveData[11] = String.valueOf(gameData.tick);
        midlet.writeSaveData(midlet.saveData);
    }
  }

  //===============================绘制我问选择菜单函数======================================//
  private void drawSelectingMenu(Graphics g){
    // select1Image once a diagnosis is made and select0Image before, so the drawn menu changes
    // when confirmed is set.
    if(confirmed) {
      g.drawImage(select1Image,screenWidth,0,24|8);
    }else {
      g.drawImage(select0Image,screenWidth,0,24|8);
    }
    //绘制选择光标
    g.setColor(0, 132, 253);
    // Rows start at y 22, 13 apart, matching SELECTING's rows 0 to 3.
    g.drawRect(screenWidth - 42 - 4,22 + cursor*13, 42, 13);    
  }

  //===============================绘制声音设置界面函数======================================//
  private void drawSettings(Graphics g){
    // cursor is 0 or 1 on this screen, set by MENU and SET_GAME, and picks between the two sound
    // images.
    g.drawImage(soundImages[cursor], screenWidth/2, screenHeight/2, 2|1);
  }

  //===============================绘制我问治疗结果界面函数======================================//
  private void drawTreatResult(Graphics g){
    // Spells out the score change that TREATRESULT's select applies, following the same branches
    // as that scoring.
    g.setFont(font);
    g.setColor(0, 0, 0);
    //绘制对话框：
    drawDialogBox(g);
    if(gameData.talkTarget == 5){
      if(gameData.treatCorrect){
        if(gameData.diagnosisCorrect){
          this.message = "Your experience value added 20, famous degree increased 10, "+
            "and at the same time received the dean's commendation.";
        }else{
          this.message = "You are my idol, false diagnoses can also cure? "+
            "Experience value added 10, famous degree increased 5.";
        }
      }else{
        this.message = "The patient feels uncomfortable after receiving your treatment. "+
          "Your experience decreased 20.";
      }
    }else if(gameData.talkTarget == 6 || gameData.talkTarget == 7){
      if(gameData.treatCorrect){
        if(gameData.diagnosisCorrect){
          this.message = "Your experience value added 20, famous degree increased 10, "+
            "and at the same time received the dean's commendation.";
        }else{
          this.message = "You are my idol, false diagnoses can also cure? "+
            "Experience value added 10, famous degree increased 5.";
        }
      }else {
          this.message = "Your experience value decreased 20, dean warns you orally.";
      }
    }
    // Spoken with portrait column 8.
    this.drawSpeech(g, message, 8);
  }

  //===============================绘制对话界面函数======================================//
  private void drawTalking(Graphics g){
    // Draws the current line of a conversation from talkTarget and talkStep. Keys advance
    // talkStep; this method sets talkDone on the last line and, at step 1 for patients and
    // colleagues, switches state to open the treatment or rating menu, after which the talk
    // continues at step 2.
    g.setFont(font);
    if(gameData.talkTarget != -1){//绘制对话框：
      drawDialogBox(g);
    }else if(gameData.talkTarget == -1){
      // With no target there is nothing to say, so the talk closes at once.
      gameData.state = "NORMAL";
      return;
    }    
    // Nurse: a single line once met; otherwise a three-step first meeting whose last step sets
    // talkDone.
    if(gameData.talkTarget == 0){//对话护士
      if(gameData.metNurse){//如果已经和护士打过招呼
        if(gameData.talkStep >= 0){
          this.message = "Can I help you?";
          drawSpeech(g,message,7);//绘制对话框文字
          // talkDone is set while the last line is on screen, so the next select closes the talk.
          gameData.talkDone = true;
        }
      }else{//第一次和护士说话
        if(gameData.talkStep == 0)  {
          this.message = "Hi, Miss nurse, I'm the newly medic.";
          drawSpeech(g,message,6);//绘制对话框文字
        }else{
          if(gameData.talkStep == 1){
            this.message = "Oh, here you are, dean is waiting for you, "+
              "go to the dean's office hurry up!";
            drawSpeech(g,message,7);//绘制对话框文字
          }else if(gameData.talkStep >= 2){
            this.message = "OK, thank you!";
            gameData.talkDone = true;
            drawSpeech(g,message,6);//绘制对话框文字
          }          
        }
      }      
    }else if(gameData.talkTarget == 1){//对话院长
      // Dean: before the nurse is met he answers with one line; after it a newcomer gets the
      // nine-step welcome, steps 0 to 8, and once newcomer is cleared a single hint line.
      if(gameData.metNurse){//如果已经和护士打过招呼
        if(gameData.newcomer){//如果还没向院长报到
          if(gameData.talkStep == 0){
            this.message = "Dean, How do you do?";
            drawSpeech(g,message,6);//绘制对话框文字
          }else if(gameData.talkStep == 1){
            this.message = " You are Sot, right? How do you do, welcome to join our hospital!";
            drawSpeech(g,message,4);//绘制对话框文字
          }else if(gameData.talkStep == 2){
            this.message = "I'm very honoured to work with all of you to fulfill the mission of benefiting humankind.";
            drawSpeech(g,message,6);//绘制对话框文字
          }else if(gameData.talkStep == 3){
            this.message = "OK, today is the first day you work, so I will introduce our hospital's "+
              "bylaw to you systematicly. Every stuff in our hospital "+
              "has the individual evaluation record which included: popularity, "+
              "famous degree, experience value. The level of experience value depends on the result of "+
              "curing patient; popularity is related to the coexist status with fellows; and famous degree "+
              "is the criterion of promotion.";
            drawSpeech(g,message,4);//绘制对话框文字
          }else if(gameData.talkStep == 4){
            this.message = "Hmm, this bylaw can urge on me and let me hold every opportunity to practise.";
            drawSpeech(g,message,6);//绘制对话框文字
          }else if(gameData.talkStep == 5){
            this.message = "Also, as a doctor, you should know clearly about the process of treatment, "+
              "first, you need to ask the patient: what's wrong with you?  Then, begin to check, diagnose "+
              "and cure. You can give up curing the disease if you are not sure about it in order to avoid "+
              "the bad influence by false treatment. I suggest you can go to the library to check case "+
              "history info so that ensure every patient is pleased to return.";
            drawSpeech(g,message,4);//绘制对话框文字
          }else if(gameData.talkStep == 6){
            this.message = "Yes, dean, I will remember what you said.";
            drawSpeech(g,message,6);//绘制对话框文字
          }else if(gameData.talkStep == 7){
            this.message = "Well, it's a long way to go, work harder! I have something to do, goodbye!";
            drawSpeech(g,message,4);//绘制对话框文字
          }else if(gameData.talkStep >= 8){
            // Step 8 is the last welcome line; closing it clears newcomer in keyPressed.
            gameData.talkDone = true;
            this.message = "Goodbye, dean.";
            drawSpeech(g,message,6);//绘制对话框文字
          }          
        }else if(!gameData.newcomer && gameData.talkStep >= 0){
          gameData.talkDone = true;
          this.message = "You can go to the library to check info if you have any question. "+
            "In addition, you can use my computer to check something what you want to know. Come on!";
          drawSpeech(g,message,4);//绘制对话框文字
        }
      }else{//如果还没和护士打过招呼
        if(gameData.talkStep >= 0){
          gameData.talkDone = true;
          this.message = "Young man, why you run rashly everywhere?";
          drawSpeech(g,message,4);//绘制对话框文字
        }
      }      
    }else if(gameData.talkTarget == 2 || gameData.talkTarget == 3){//对话内科、外科医生
      // Colleagues 2 and 3: a newcomer gets one line; otherwise an opening line, the
      // praise/criticise menu at step 1, then a reply and a score line chosen by the cursor left
      // from that menu.
      if(gameData.newcomer){//如果还没向院长报到
        if(gameData.talkStep >= 0){
          gameData.talkDone = true;
          this.message = "Who are you?";
          drawSpeech(g,message,3);//绘制对话框文字
        }
      }else if(!gameData.newcomer){//如果已经向院长报到
        if(gameData.talkStep == 0){
          if(gameData.talkTarget == 2){
            this.message = "Recently, SARS are popular, sufferer who coughs and "+
              "got cold should stay in hospital to observe and then diagnose.";
          }else if(gameData.talkTarget == 3){
            this.message = "Your medical record presents that you got internal medicine disease, "+
              "why you come to our surgery department?";
          }

          drawSpeech(g,message,3);//绘制对话框文字
        }else if(gameData.talkStep == 1){
          // JUDGEING's select moves talkStep to 2 and returns here.
          gameData.state = "JUDGEING";
        }else if(gameData.talkStep == 2){
          if(cursor == 0){
            if(gameData.talkTarget == 2){
              this.message = "You work very earnest, knowing every patient's detailed state of illness, "+
                "you are really a employable doctor.";
            }else if(gameData.talkTarget == 3){
              this.message = "In order to safeguard every patient's safe, it's necessary to know "
                + "the detailed state of illness.";
            }            
          }else if(cursor == 1){
            if(gameData.talkTarget == 2){
              this.message = "This method of diagnose is strange, the standard medical treatment "+
                "process is to diagnose first, then to cure, let the patient be in hospital with"+
                "out diagnose, that's wrong.";
            }else if(gameData.talkTarget == 3){
              this.message = "As an eligible doctor, it's out of duty not to inspect patient.";
            }         
          }
          drawSpeech(g,message,6);//绘制对话框文字
        }else if(gameData.talkStep >= 3){
          gameData.talkDone = true;
          if(cursor == 0){
            this.message = "Your popularity increased 10.";
          }else if(cursor == 1){
            this.message = "Your popularity decreased 5, famous degree increased 5.";
          }
          drawSpeech(g,message,8);//绘制对话框文字
        }          
      }      
    }else if(gameData.talkTarget == 4){//对话请求帮忙的医生
      if(gameData.newcomer){//如果还没向院长报到
        if(gameData.talkStep >= 0){
          gameData.talkDone = true;
          this.message = "Maybe you are the newly medic, you can ask Miss "+
            "Nurse on the stage if you have any question.";
          drawSpeech(g,message,5);//绘制对话框文字
        }
      }else if(!gameData.newcomer){//如果已经向院长报到
        // Colleague 4 follows the same pattern with its own lines.
        if(gameData.talkStep == 0){
          this.message = "The suture was tied, please help me to cut the knot and renewedly sew up.";
          drawSpeech(g,message,5);//绘制对话框文字
        }else if(gameData.talkStep == 1){
          gameData.state = "JUDGEING";
        }else if(gameData.talkStep == 2){
          if(cursor == 0){
            this.message = "You must be so careful because you can think about the preparation before operation.";
          }else if(cursor == 1){
            this.message = "Hey, Don't do that, it will make patient massive haemorrhage.";
          }
          drawSpeech(g,message,6);//绘制对话框文字
        }else if(gameData.talkStep >= 3){
          gameData.talkDone = true;
          if(cursor == 0){
            this.message = "Your popularity increased 10.";
          }else if(cursor == 1){
            this.message = "Your popularity decreased 5, famous degree increased 5.";
          }
          drawSpeech(g,message,8);//绘制对话框文字
        }          
      }
    }else if(gameData.talkTarget == 5){//对话第一个病人
      // Patient talk: step 0 is the complaint for the patient's illness, step 1 opens SELECTING,
      // and step 2 is the farewell reached after TREATRESULT or giving up.
      if(gameData.talkStep == 0){
        drawSpeech(g,midlet.firstPatientTexts[characters[0].illness],characters[0].imageIndex);
      }else if(gameData.talkStep == 1){//打开“怎么治”动作对话框
        // State changes during drawing, so the treatment menu appears on the next frame.
        gameData.state = "SELECTING";
      }else if(gameData.talkStep >= 2){
        // The farewell depends on cured, which TREATRESULT sets.
        gameData.talkDone = true;
        if(!characters[0].cured){
          this.message = "You are really a fool.";
        }else{
          this.message = "Thanks, doctor, you are really a good man.";
        }
        drawSpeech(g,message,characters[0].imageIndex);
        //绘制对话框左侧人像
        g.setClip(0,screenHeight-27-59,48,59);
        // Left-side portrait: column 6 of headImage, shifted 288 pixels, in a 48x59 window at x 0.
        g.drawImage(headImage,-288,screenHeight-27,32|4);
        g.setClip(0,0,screenWidth,screenHeight);
        // Left face: column 5 (shifted 240) when not cured, column 4 (shifted 192) when cured,
        // with the patient's face icon on the right only when not cured.
        if(!characters[0].cured){
          drawFaceIcon(g,characters[0].imageIndex);//绘制对话框右侧的人物头像
          g.setClip(0,screenHeight-27-59+19,48,28);
          g.drawImage(faceImage,-240,screenHeight-27-59+19,20);
          g.setClip(0,0,screenWidth,screenHeight);
        }else{
          g.setClip(0,screenHeight-27-59+19,48,28);
          g.drawImage(faceImage,-192,screenHeight-27-59+19,20);
          g.setClip(0,0,screenWidth,screenHeight);
        }
      }
    }else if(gameData.talkTarget == 6){//对话第二个病人
      if(gameData.talkStep == 0){
        drawSpeech(g,midlet.secondPatientTexts[characters[1].illness],characters[1].imageIndex);
      }else if(gameData.talkStep == 1){//打开“怎么治”动作对话框
        gameData.state = "SELECTING";
      }else if(gameData.talkStep >= 2){
        gameData.talkDone = true;
        if(!characters[1].cured){
          this.message = "Idiot, you'd better to be a vendor.";
        }else{
          this.message = "Thanks, doctor, you are so handsome!";
        }
        drawSpeech(g,message,characters[1].imageIndex);
        //绘制对话框左侧人像
        g.setClip(0,screenHeight-27-59,48,59);
        g.drawImage(headImage,-288,screenHeight-27,32|4);
        g.setClip(0,0,screenWidth,screenHeight);
        if(!characters[1].cured){
          drawFaceIcon(g,characters[1].imageIndex);//绘制对话框右侧的人物头像
          g.setClip(0,screenHeight-27-59+19,48,28);
          g.drawImage(faceImage,-240,screenHeight-27-59+19,20);
          g.setClip(0,0,screenWidth,screenHeight);
        }else{
          g.setClip(0,screenHeight-27-59+19,48,28);
          g.drawImage(faceImage,-192,screenHeight-27-59+19,20);
          g.setClip(0,0,screenWidth,screenHeight);
        }
      }
    }else if(gameData.talkTarget == 7){//对话第三个病人
      if(gameData.talkStep == 0){
        drawSpeech(g,midlet.thirdPatientTexts[characters[2].illness],characters[2].imageIndex);
      }else if(gameData.talkStep == 1){//打开“怎么治”动作对话框
        gameData.state = "SELECTING";
      }else if(gameData.talkStep >= 2){
        gameData.talkDone = true;
        if(!characters[2].cured){
          this.message = "Are you to the death a doctor?";
        }else{
          this.message = "Wow, doctor, you are so good.";
        }
        drawSpeech(g,message,characters[2].imageIndex);
        //绘制对话框左侧人像
        g.setClip(0,screenHeight-27-59,48,59);
        g.drawImage(headImage,-288,screenHeight-27,32|4);
        g.setClip(0,0,screenWidth,screenHeight);
        if(!characters[2].cured){
          drawFaceIcon(g,characters[2].imageIndex);//绘制对话框右侧的人物头像
          g.setClip(0,screenHeight-27-59+19,48,28);
          g.drawImage(faceImage,-240,screenHeight-27-59+19,20);
          g.setClip(0,0,screenWidth,screenHeight);
        }else{
          g.setClip(0,screenHeight-27-59+19,48,28);
          g.drawImage(faceImage,-192,screenHeight-27-59+19,20);
          g.setClip(0,0,screenWidth,screenHeight);
        }
      }
    }else if(gameData.talkTarget == 8){//对话医护1
      // The remaining targets are single lines that set talkDone at once, so one select closes
      // them.
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "What are you looking? Haven't seen beauty before?";
        drawSpeech(g,message,8);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 9){//对话医护2
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "Alas, during these years, if you becomes famous, you fart "+
        "even smells like the Peking toasted duck!";
        drawSpeech(g,message,8);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 10){//对话医护3
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "Don't touch me, I'm annoyed.";
        drawSpeech(g,message,8);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 11){//对话医护4
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "I think I'm a normal man, but my family asked me to go to see the doctor. "+
          "Would you like to marry me? Hehe.......";
        drawSpeech(g,message,8);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 12){//还没报到时对话病人
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "Are you a doctor?";
        drawSpeech(g,message,8);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 13){//对话内科医生
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "Guy, internal medicine is easy to begin, but is also very complicated, so work with your heart!";
        drawSpeech(g,message,4);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 14){//对话外科医生
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "Young man, not every doctor are competent for being a surgeon, are "+
          "you sure you have this capability?";
        drawSpeech(g,message,5);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 15){//对话妇科医生
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "Doctor Sot, woman subject has a high fatalness, so you need to "+
          "concentrate on every case, otherwise it's very easy to bring great medical "+
          "treatment accident.";
        drawSpeech(g,message,4);//绘制对话框文字
      }
    }else if(gameData.talkTarget == 16){//人缘太低，病人拒绝治疗
      if(gameData.talkStep >= 0){
        gameData.talkDone = true;
        this.message = "Due to your popularity value is too low, the patient refuses to let you cure.";
        drawSpeech(g,message,8);//绘制对话框文字
      }
    }
  }

  //===============================绘制治疗选项界面函数======================================//
  private void drawTreatMenu(Graphics g){
    // One treatment list image per patient; the frame uses the same rows TREATMENT wraps within.
    if(gameData.talkTarget == 5) {//绘制“治疗”第一项目
      g.drawImage(treatImages[0],screenWidth,0,24|8);
    }else if(gameData.talkTarget == 6) {
      g.drawImage(treatImages[1],screenWidth,0,24|8);
    }else if(gameData.talkTarget == 7) {
      g.drawImage(treatImages[2],screenWidth,0,24|8);
    }
    g.setColor(0, 132, 253);
    g.drawRect(screenWidth - 97 - 5,1 + cursor*13, 99, 15);
  }

  //===============================绘制级别变更屏幕函数======================================//
  private void drawLevelChange(Graphics g){
    // Black screen, then the level-up or level-down text chosen by comparing previousLevel with
    // the new level.
    g.setFont(font);
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    drawDialogBox(g);
    if(previousLevel < gameData.level) {//绘制升级时的动画
      drawSpeech(g,midlet.levelUpText,4);//绘制对话框文字
      // At the end of the text the new level becomes previousLevel, the typewriter is reset and
      // play resumes.
      if(textIndex == midlet.levelUpText.length()-1) {
        previousLevel = gameData.level;
        textIndex = 0;
        screen = "MAIN_GAME";
      }
    }else if(previousLevel > gameData.level) {//绘制降级时的动画
      // The level-down text adds face column 3.
      drawSpeech(g,midlet.levelDownText,4);//绘制对话框文字
        drawFaceIcon(g,3);//绘制对话框右侧的人物头像
      if(textIndex == midlet.levelDownText.length()-1) {
        previousLevel = gameData.level;
        textIndex = 0;
        screen = "MAIN_GAME";
      }
    }
  }

  //===============================绘制欢迎屏幕函数======================================//
  private void drawWelcome(Graphics g){
    // Drawn over the world view, with no black fill.
    drawDialogBox(g);
    drawSpeech(g,midlet.welcomeText,6);//绘制对话框文字
    // Returns to the game when the typewriter reaches the end, resetting it for the next speech.
    if(textIndex >= midlet.welcomeText.length() - 1) {
      textIndex = 0;
      screen = "MAIN_GAME";
    }
  }

  //===============================更新人物函数======================================//
  private void updateCharacters(){
    // Each frame: mark treated patients as leaving, note whether the player blocks them and clear
    // their grid cells; every third frame move them; then mark the cells at their new positions.
    for(short i=0;i<=2;i++){
      // Phase 1 makes the patient walk out on the next move step.
      if(characters[i].treated){
        characters[i].phase = 1;
      }
      // A blocked patient neither moves nor animates.
      characters[i].blocked = characters[i].touches(gameData.playerX, gameData.playerY);
      // Cells are handled only for x from -200 to 159, which keeps columns (x+208)/8 and the next
      // between 1 and 46; patients further out, such as a new arrival at x 220 or -280, are
      // neither cleared nor marked. In phase 2 the cells are not cleared.
      if(characters[i].phase != 2 && characters[i].x >= -200 && characters[i].x < 160){
        midlet.obstacleMap[(this.characters[i].y + 80) / 8 + 1][(this.characters[i].x + 208) / 8] = 0;//将占用矩阵坐标归零
        midlet.obstacleMap[(this.characters[i].y + 80) / 8 + 1][(this.characters[i].x + 208) / 8 + 1] = 0;
        midlet.obstacleMap[(this.characters[i].y + 80) / 8 + 2][(this.characters[i].x + 208) / 8] = 0;
        midlet.obstacleMap[(this.characters[i].y + 80) / 8 + 2][(this.characters[i].x + 208) / 8 + 1] = 0;
      }
    }
    // Respawn checks come before movement, so a patient that reached its leave target at x 222 or
    // -282 starts again from its spawn point.
    if(midlet.frameCount % 3 ==2){
      if(characters[0].x >= 222){
        this.setupCharacter0();
      }
      if(characters[1].x <= -282){
        this.setupCharacter1();
      }
      if(characters[2].x <= -282){
        this.setupCharacter2();
      }
      // Unblocked patients walk toward their target in phase 0 and away in phase 1; in phase 2
      // they are not moved here.
      if(!characters[0].blocked){
        if(characters[0].phase == 0){
          characters[0].approach(112,-16);
        }else if(characters[0].phase == 1){
          characters[0].leave(48,222);
        }
      } 
      if(!characters[1].blocked){
        if(characters[1].phase == 0){
          characters[1].approach(-160,-16);
        }else if(characters[1].phase == 1){
          characters[1].leave(48,-282);
        }
      } 
      if(!characters[2].blocked){
        if(characters[2].phase == 0){
          characters[2].approach(-176,120);
        }else if(characters[2].phase == 1){
          characters[2].leave(56,-282);
        }
      } 
    }    
    // Marks the cells at the current positions so the grid stays in step with movement.
    for(short i=0;i<=2;i++){
      if(characters[i].x >= -200 && characters[i].x < 160){
        midlet.obstacleMap[(this.characters[i].y + 80) / 8 + 1][(this.characters[i].x + 208) / 8] = 1;//将占用矩阵坐标设置为一
        midlet.obstacleMap[(this.characters[i].y + 80) / 8 + 1][(this.characters[i].x + 208) / 8 + 1] = 1;
        midlet.obstacleMap[(this.characters[i].y + 80) / 8 + 2][(this.characters[i].x + 208) / 8] = 1;
        midlet.obstacleMap[(this.characters[i].y + 80) / 8 + 2][(this.characters[i].x + 208) / 8 + 1] = 1;
      }
      // Every third frame the walk frame cycles 0 to 3, unless the patient is blocked or in phase
      // 2, which hold frame 0.
      if(midlet.frameCount % 3 == 2){
        if(characters[i].blocked){
          characters[i].frame = 0;
        }else if(characters[i].phase != 2){
          characters[i].frame++;
          if(characters[i].frame > 3){
            characters[i].frame = 0;
          }
        }else {
          characters[i].frame = 0;
        }
      }
    }
  }
}
