package guiInterface;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * 
 * flux d'erreur de l'application (System.err) : transmet tout au flux qu'il enveloppe
 * et affiche dans une boîte de dialogue chaque exception qui y est écrite
 *
 */
public class MessageErreur extends PrintStream {

	public MessageErreur(PrintStream flux) {
		super(flux, true);
	}

	/**
	 * printStackTrace écrit d'abord l'exception elle-même par println(Object)
	 */
	public void println(Object x) {
		super.println(x);
		if (x instanceof Throwable) {
			StringWriter trace = new StringWriter();
			((Throwable) x).printStackTrace(new PrintWriter(trace));
			final String texte = trace.toString();
			// la boîte s'ouvre plus tard, le code qui a écrit l'erreur continue
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JTextArea zone = new JTextArea(texte, 15, 60);
					zone.setEditable(false);
					JOptionPane.showMessageDialog(null, new JScrollPane(zone), Messages.getString("MessageErreur.0"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
				}
			});
		}
	}
}
