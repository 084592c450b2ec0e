/*
 * Sends one text message over a Wireless Messaging API connection and reports the outcome with an
 * alert. sendSms stores the address and text, then calls run directly on the caller's thread, so
 * it blocks until the send finishes or fails. run sets sent only after send returns. The
 * constructor puts a Back command on the given screen and makes this object its listener. Both
 * Back and a finished send return to the SMS store screen.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable, CommandListener {

    private String messageText;
    private String destAddress;
    private Command backCommand;
    boolean sent;

    public SmsSender(SMSMidlet parent, String store, Display disp, Displayable prev) {
        new Command("Send", Command.OK, 1);
        backCommand = new Command("Back", Command.BACK, 2);
        prev.addCommand(backCommand);
        prev.setCommandListener(this);
        sent = false;
        destAddress = null;

    }

    public final void sendSms(String destinationAddress, String iTextMessage) {
        System.out.println("destinationAddress " + destinationAddress + " iTextMessage " + iTextMessage);
        destAddress = destinationAddress;
        messageText = iTextMessage;
        run();
        if (!sent) {
            ImageUtils.showAlert("Sending Failed");
        } else {
            ImageUtils.showAlert("Message Sent");
        }
        SMSMidlet.midlet.callSmsStoreCanvas();
    }

    public final void commandAction(Command command, Displayable displayable) {

        try {
            if (command == backCommand) {
                SMSMidlet.midlet.callSmsStoreCanvas();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void run() {
        // Reset first, so a failed send never reports an earlier success.
        sent = false;
        MessageConnection con = null;

        try {
            con = (MessageConnection) Connector.open(destAddress);

            TextMessage msg = (TextMessage) con.newMessage("text");

            msg.setAddress(destAddress);
            msg.setPayloadText(messageText);


            con.send(msg);
            sent = true;

        } catch (Throwable t) {
            System.out.println("Send caught: ");
            t.printStackTrace();
        }
        // The connection is closed after success or failure alike.
        if (con != null) {
            try {
                con.close();
            } catch (IOException ex1) {
                System.out.println("Closing connection caught: ");
                ex1.printStackTrace();
            }
        }
    }
}
