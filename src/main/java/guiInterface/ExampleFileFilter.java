package guiInterface;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * 
 * filtre des sélecteurs de fichiers : ne montre que les dossiers et les fichiers
 * dont l'extension est l'une de celles données (sans tenir compte de la casse)
 *
 */
public class ExampleFileFilter extends FileFilter {

	private Vector extensions = new Vector();

	public ExampleFileFilter(String extension) {
		addExtension(extension);
	}

	public void addExtension(String extension) {
		extensions.add(extension.toLowerCase());
	}

	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String nom = f.getName();
		int point = nom.lastIndexOf('.');
		return point != -1 && extensions.contains(nom.substring(point + 1).toLowerCase());
	}

	public String getDescription() {
		String description = ""; //$NON-NLS-1$
		for (int i = 0; i < extensions.size(); i++)
			description += (i == 0 ? "*." : ", *.") + extensions.elementAt(i); //$NON-NLS-1$ //$NON-NLS-2$
		return description;
	}
}
