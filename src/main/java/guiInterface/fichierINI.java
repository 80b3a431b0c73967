package guiInterface;

import donnees.Messages;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;

/**
 * Cette classe sert à lire et écrire le nom du dernier fichier de carte en cours,
 * celle-ci est donc amené à etre changé souvent.
 *
 */

public class fichierINI {

	/**
	 * reference sur le fichier dans lequel stocker le dernier nom de carte en cours
	 */
	private File m_fichierINI	= new File(System.getProperty("user.dir")+System.getProperty("file.separator")+"scapj.ini");
	/**
	 * valeur contenu dans le fichier ini
	 */
	private String m_name;
	private String m_path;

	/**
	 * Reading at construction means getName and getPath hold the stored line right away. The file
	 * is created first if it is missing.
	 */
	public fichierINI(){
		lire();
	}

	/** getteurs **/
	public String getName() {
		return m_name;
	}

	public String getPath() {
		return m_path;
	}


	/**
	 * ecrit le nom du dernier fichier de carto chargé ou créee dans le fichier ini
	 * qui sera automatiquement créé s'il n'existe pas
	 * @param fichier : nom du fichier de carto à référencer
	 */
	public boolean ecrire(String fichier) {
		try {
			FileWriter fw 		= new FileWriter(m_fichierINI);
			BufferedWriter bw 	= new BufferedWriter(fw);

			// Both fields always hold the same value, the whole string written.
			m_name = fichier;
			m_path = fichier;
			// No line break is written. lire reads the value back with readLine, so the file holds
			// exactly one line.
			bw.write(fichier);

			bw.close();
			fw.close();
			return true;

		}catch (NoSuchElementException e) {
			// Any failure prints a message and ends the process with status 1 instead of
			// returning.
			System.out.println(Messages.getString("TableModel.51")+e.getMessage()); //$NON-NLS-1$
			System.exit(1);
		} catch (IOException e) {
			System.out.println(Messages.getString("TableModel.52")+e.getMessage()); //$NON-NLS-1$
			System.exit(1);
		}
		return false;
	}


	/**
	 * lit le nom du dernier fichier de carto chargé ou créé dans le fichier ini
	 * qui sera automatiquement créé s'il n'existe pas
	 */
	public String lire(){

		String dernierFichier = new String();

		try{

			// A missing file is first created holding the default name from the message bundle, so
			// the read below finds a file.
			if(m_fichierINI.exists()==false) {
				this.ecrire(Messages.getString("fichierINI.3")); //$NON-NLS-1$
			}

			BufferedReader fileInput 	= new BufferedReader(new InputStreamReader(new FileInputStream(m_fichierINI)));
			// readLine gives null on an empty file, so the return value and both fields can be
			// null.
			dernierFichier = fileInput.readLine();
			fileInput.close();
			m_name 	= dernierFichier;
			m_path 	= dernierFichier;

		}catch (NoSuchElementException e) {
			System.out.println(Messages.getString("TableModel.8")+e.getMessage()); //$NON-NLS-1$
			System.exit(1);
		} catch (IOException e) {
			System.out.println(Messages.getString("TableModel.9")+e.getMessage()); //$NON-NLS-1$
			System.exit(1);
		}
		return dernierFichier;
	}
}
