import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The SMS store's number box, and the screen that tells how a send went.
 */
public final class NumberBoxCanvas implements CommandListener {
	public Form numberBoxForm;
	/** made anew by each send; tells what was sent, to whom, and whether it went */
	public Form smsScreen;
	private SMSMidlet midlet;
	private TextField numberField;
	private Command sendCommand = new Command("Send", Command.OK, 1);
	private Command backCommand = new Command("Back", Command.BACK, 1);

	public NumberBoxCanvas(SMSMidlet midlet) {
		this.midlet = midlet;
		numberBoxForm = new Form(SplashCanvas.appName);
		numberField = new TextField("Enter your mobile number", "", 15, TextField.PHONENUMBER);
		numberBoxForm.append(numberField);
		numberBoxForm.addCommand(sendCommand);
		numberBoxForm.addCommand(backCommand);
		numberBoxForm.setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == sendCommand) {
			midlet.callSmsNumber(numberField.getString());
		} else if (command == backCommand) {
			midlet.callSmsStoreCanvas();
		}
	}

	/**
	 * Sends msg to number by SMS and writes the outcome into a new smsScreen.
	 */
	public void call_SmsNumber(Display display, String number, String msg) {
		smsScreen = new Form(SplashCanvas.appName);
		SmsSender sender = new SmsSender(midlet, number, display, smsScreen);
		sender.sendSms("sms://" + number, msg);
		smsScreen.append("Message: " + msg + "\nTo: " + number + "\n"
				+ (sender.sent ? "Message Sent" : "Sending Failed"));
	}
}
