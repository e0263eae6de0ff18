/*
 * Builds read-only text screens for the game: an about page, the player's personal stats, help
 * text, promotion criteria and medical records. The constructor overload called picks which one.
 * Each constructor appends its text, adds a single BACK command and registers the form as its own
 * listener. commandAction then uses the stored screenType and subType to return to either the
 * running game or the main menu.
 */
package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class HospitalInfoForm extends Form implements CommandListener {
    /**
     * Owning MIDlet. It supplies the game data, the disease text arrays and the navigation calls
     * used when leaving the form.
     */
    public HospitalMidlet midlet;
    /**
     * Code for the screen that opened this form. commandAction reads it to decide where BACK goes.
     * Only the about constructor fixes it, at 0; the others take it from the caller.
     */
    public int screenType;
    /**
     * Consulted only when screenType is 2: 0 returns to the main menu, 1 resumes the game.
     */
    public int subType;
    /**
     * Chooses the disease group listed by the medical-record constructor: 0, 1 or 2.
     */
    public int recordKind;
    /**
     * Stays 0 unless the personal-info constructor sets it.
     */
    public int variant = 0;

    public HospitalInfoForm(HospitalMidlet midlet) {
        super("About");
        this.midlet = midlet;
        // Zero makes BACK open the main menu.
        screenType = 0;
        String text = "";
        String temp = "";
        String s = "Crazy Hospital\nVersion 1.0\nPublished by Example Publisher.\nDeveloped by Example Studio.\nCopyright 2006, Example Studio\nAll right reserved";
        temp = "";
        this.append(s);
        // Type 2 is the MIDP BACK command type, which is the only type commandAction responds to.
        this.addCommand(new Command("back", 2, 1));
        this.setCommandListener(this);
    }

    /**
     * This five-argument overload shows the personal stats. Only rounds and var are stored here.
     */
    public HospitalInfoForm(HospitalMidlet midlet, int rounds, int var, int flag, int option) {
        super("Personal info");
        this.midlet = midlet;
        screenType = rounds;
        variant = var;
        String s = "";
        String temp = "";
        s = "Doctor: " + "Sot" + "\n";
        this.append(s);
        // This dereferences midlet.game.gameData, so a game must exist before this screen is built.
        // The values are copied into text at construction and do not update while the form is
        // shown.
        s = "Popularity: " + midlet.game.gameData.popularity + "\n";
        this.append(s);
        s = "Monthly pay: " + midlet.game.gameData.salary + "\n";
        this.append(s);
        s = "Experience value: " + midlet.game.gameData.experience + "\n";
        this.append(s);
        s = "Famous degree: " + midlet.game.gameData.fame + "\n";
        this.append(s);
        s = "Asset: " + midlet.game.gameData.money + "\n";
        this.append(s);
        s = "position: " + midlet.game.gameData.title + "\n";
        this.append(s);
        // The date is written as year/month/day with no zero padding. For example, year 1, month 3
        // and day 5 appear as "1/3/5".
        s = "" + midlet.game.gameData.year + "/" + midlet.game.gameData.month + "/" + midlet.game.gameData.day;
        this.append(s);
        this.addCommand(new Command("back", 2, 1));
        this.setCommandListener(this);
    }

    /**
     * With screenType 2, returnTarget becomes subType and decides whether BACK goes to the menu or
     * the game.
     */
    public HospitalInfoForm(HospitalMidlet midlet, int rounds, int returnTarget, int option) {
        super("Help");
        this.midlet = midlet;
        screenType = rounds;
        // Help is reachable from the menu and from inside the game, so the return target is kept
        // for commandAction.
        subType = returnTarget;
        String text = "";
        String temp = "";
        String s = "This game simulates the detailed process of how doctor cures patient. At the beginning, the player is just a ordinary medic and cure all kinds of diseases for patients. If the player meets the disease which can't be diagnosed, he can go to the library to consult the relevant physic info, of course, this will cost a little asset. The player can also check personal info from the computer in dean's office. If the player want to store the speed of game, he also need to use the computer in dean's office. Along with the increasing of experience value, famous degree and popularity, the player can also get promotion and salary-raised. The player can cure more subjects along with the position raising, at last, the player will become a renowned and warm-hearted dean. The hard journey will be presented in this game.";
        s = s + "\nGame operation(key map)";
        s = s + "\nup arrow / 2: move upward.";
        s = s + "\ndown arrow / 8: move downward.";
        s = s + "\nleft arrow / 4: move leftward.";
        s = s + "\nright arrow / 6: move rightward.";
        s = s + "\nFIRE KEY / 5: affirm, talk.";
        temp = "";
        this.append(s);
        this.addCommand(new Command("back", 2, 1));
        this.setCommandListener(this);
    }

    public HospitalInfoForm(HospitalMidlet midlet, int rounds) {
        super("Promotion criteria");
        this.midlet = midlet;
        screenType = rounds;
        String positionLabel = "Position: ";
        String _row_pos = "Popularity: ";
        String s = "Famous degree: ";
        String _col_pos = "Experience value: ";
        String _normal_pay = "Monthly pay: ";
        String temp = "Medical treatment level: ";
        String blank = "";
        String temp1 = "";
        // Each tier is one appended string built from shared label variables. The tiers rise from
        // Medic to Dean, with each threshold and pay higher than the last.
        String _column = "" + positionLabel + "Medic\n" + _row_pos + "50\n" + s + "0\n" + _col_pos + "100\n" + _normal_pay + "1500\n" + temp + "Internal medicine\n";
        this.append(_column);
        // The leading newline separates this tier from the previous item.
        _column = "" + "\n" + positionLabel + "Doctor in charge of a case\n" + _row_pos + "100\n" + s + "100\n" + _col_pos + "300\n" + _normal_pay + "2000\n" + temp + "Internal medicine, Surgery\n";
        this.append(_column);
        _column = "" + "\n" + positionLabel + "Expert\n" + _row_pos + "150\n" + s + "300\n" + _col_pos + "500\n" + _normal_pay + "2500\n" + temp + "Internal medicine, Surgery, Women subject\n";
        this.append(_column);
        _column = "" + "\n" + positionLabel + "Dean\n" + _row_pos + "200\n" + s + "500\n" + _col_pos + "800\n" + _normal_pay + "3000\n" + temp + "In charge of the whole hospital";
        this.append(_column);
        this.addCommand(new Command("back", 2, 1));
        this.setCommandListener(this);
    }

    public HospitalInfoForm(HospitalMidlet midlet, int rounds, int recordType) {
        super("Medical record");
        screenType = rounds;
        recordKind = recordType;
        this.midlet = midlet;
        // Zeroed so that, if rounds is 2, BACK leads to the main menu.
        subType = 0;
        String text = "";
        String temp = "";
        // A recordKind other than 0, 1 or 2 skips every branch, leaving a form with only the BACK
        // command.
        if(recordKind == 0) {
            // The inclusive bound reads indices 0 to 7, which is eight diseases. All four internal
            // arrays need at least eight elements, or an ArrayIndexOutOfBoundsException is thrown.
            for(short i = 0; i <= 7; ++i) {
                // text is empty, so each piece is only its label and value. Each field is appended
                // as its own item, and the leading newline on the later fields keeps them on
                // separate lines.
                temp = text + "Disease name: " + midlet.internalDiseaseNames[i];
                this.append(temp);
                temp = text + "\nSymptom: " + midlet.internalSymptoms[i];
                this.append(temp);
                temp = text + "\nCheck content: " + midlet.internalCheckContents[i];
                this.append(temp);
                temp = text + "\nCure method: " + midlet.internalCureMethods[i] + "\n";
                this.append(temp);
            }
        } else if(recordKind == 1) {
            // Covers six surgery entries, indices 0 to 5.
            for(short i = 0; i <= 5; ++i) {
                temp = text + "Disease name: " + midlet.surgeryDiseaseNames[i];
                this.append(temp);
                temp = text + "\nSymptom: " + midlet.surgerySymptoms[i];
                this.append(temp);
                temp = text + "\nCheck content: " + midlet.surgeryCheckContents[i];
                this.append(temp);
                temp = text + "\nCure method: " + midlet.surgeryCureMethods[i] + "\n";
                this.append(temp);
            }
        } else if(recordKind == 2) {
            // Covers four entries, indices 0 to 3, for the women's subject.
            for(short i = 0; i <= 3; ++i) {
                temp = text + "Disease name: " + midlet.womenDiseaseNames[i];
                this.append(temp);
                temp = text + "\nSymptom: " + midlet.womenSymptoms[i];
                this.append(temp);
                temp = text + "\nCheck content: " + midlet.womenCheckContents[i];
                this.append(temp);
                temp = text + "\nCure method: " + midlet.womenCureMethods[i] + "\n";
                this.append(temp);
            }
        }
        this.addCommand(new Command("back", 2, 1));
        this.setCommandListener(this);
    }

    // "back" returns either to the running game or to the main menu, depending on which screen opened this form
    public void commandAction(Command _command, Displayable _displayable) {
        // Other command types are ignored.
        if(_command.getCommandType() == 2) {
            // Screen types 1, 3 and 4 were opened from inside the game, so they resume it.
            if(this.screenType == 1 || this.screenType == 3 || this.screenType == 4) {
                midlet.resumeGame();
            } else if(this.screenType == 2) {
                // A subType other than 0 or 1 leaves BACK with no effect.
                if(subType==0) {
                    midlet.showMainMenu();
                } else if(subType==1) {
                    midlet.resumeGame();
                }
            } else if(screenType == 0) {
                midlet.showMainMenu();
            }
        }

    }
}
