/*
 * One short example: a form designed, saved and run. main() first does what a form designer does
 * (lays the form out in a MiteZaFrame in design mode and saves it as HelloFormData.ser), then what
 * the designer's generated form code does (new HelloForm(), which rebuilds itself from that file
 * and wires the OK button to okActionPerformed).
 *
 * From the project's root:
 *   mvn -B -q compile && java -cp target/classes:target example/HelloForm.java
 */
import com.miteza.beans.stdawt.TextAreaSB;
import com.miteza.forms.MiteZaConnectionDescriptor;
import com.miteza.forms.MiteZaConnector;
import com.miteza.forms.MiteZaContainerEvent;
import com.miteza.forms.MiteZaContainerListener;
import com.miteza.forms.MiteZaFrame;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class HelloForm extends MiteZaFrame {

    TextAreaSB text;
    int clicks;

    public HelloForm() throws Exception {
        Vector<Object> connectors = new Vector<>();
        connectors.addElement(new HelloFormOkEventConnector(this));
        initializeThis(connectors);
        text = (TextAreaSB)getComponent(0);
        addMiteZaContainerListener(new MiteZaContainerListener() {
            public void containerShutdown(MiteZaContainerEvent event) {
                System.exit(0);
            }
        });
    }

    public void okActionPerformed(ActionEvent e) {
        String line = "Hello, world (" + ++clicks + ")";
        text.append(line + "\n");
        System.out.println(line);
    }

    public static void main(String[] args) throws Exception {
        // The designer's part
        MiteZaFrame design = new MiteZaFrame();
        design.setDesignMode(true);
        design.setTitle("Hello");
        design.setLayout(new BorderLayout());
        design.setBounds(100, 100, 300, 200);
        Button ok = new Button("OK");
        ok.setName("ok");
        design.addComponent(new TextAreaSB(), BorderLayout.CENTER);
        design.addComponent(ok, BorderLayout.SOUTH);
        Vector<Object> connections = new Vector<>();
        connections.addElement(new MiteZaConnectionDescriptor("HelloForm", "com.miteza.forms.MiteZaFrame",
            "okEventConnector", ok, "actionPerformed", "addActionListener",
            "java.awt.event.ActionListener", null, null));
        design.getRuntimeInfo().setConnections(connections);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("target/HelloFormData.ser"))) {
            out.writeObject(design);
        }

        // The form's part
        new HelloForm().setVisible(true);
    }
}

class HelloFormOkEventConnector implements MiteZaConnector, ActionListener {

    HelloForm form;

    HelloFormOkEventConnector(HelloForm form) {
        this.form = form;
    }

    public void actionPerformed(ActionEvent e) {
        form.okActionPerformed(e);
    }
}
