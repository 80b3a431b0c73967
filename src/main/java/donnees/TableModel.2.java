package donnees;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.nfunk.jep.JEP;

public class TableModel extends AbstractTableModel {
	
	//Contient les données et les noms des colonnes 
	protected Vector data = new Vector();
	protected Object tableau[][];
	protected Vector columnNames;
	
	//Contient le chemin du fichier de données
	protected String datafile;

	//Construction du TableModel en créant le vector avec les données du fichier
	public TableModel (String action, String dataFile){

		//Importer MID
		if (action == "importerMID"){
			importerMID(dataFile);
		}

		//ouvrir un fichier existant
		if (action == "ouvrir"){
			ouvrir(dataFile);
		}
	}

	private void ouvrir(String dataFile){

		int i = 0;
		int j = 0;
		int nbChamps = 0;
		int nbDonnees = 0;
		int nbEnrs = 0;
		int posD = 0;

		try{
			
			BufferedReader fileInput = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile)));

			//Premiére ligne : Commentaire

			//Deuxiéme ligne : Nombre de champs 
			String line = "";
			line = fileInput.readLine();

			//Si la premiére ligne est le commentaire, on passe à la suivante
			if(line.startsWith("é") == false){
				line = fileInput.readLine();
			}


			nbChamps = Integer.parseInt(line.substring(1,line.indexOf("Champs")-1));

			//Lecture des champs
			columnNames = new Vector(nbChamps);  // les champs

			for(i=0; i < nbChamps; i++){
				champDonnees cdt = new champDonnees();
				line = fileInput.readLine();
				posD = line.indexOf(";");

				cdt.nom = line.substring(0,posD);
				cdt.typeI = Integer.parseInt(line.substring(posD+1));
				// Pour avoir le typeS, on le récupére à partir du typeI
				cdt.typeS =  cdt.getTypeFromInt(cdt.typeI);

				columnNames.add(cdt);
			}

			//Lecture des données
			line = fileInput.readLine();
			nbDonnees = Integer.parseInt(line.substring(1,line.indexOf("Donnees")-1));
			data = new Vector(nbDonnees);
			nbEnrs = nbDonnees/nbChamps;
			tableau = new Object[nbEnrs][nbChamps];
			int ligne = 0;

			for(i=0; i < nbEnrs; i++) {
				line = fileInput.readLine();
				StringTokenizer dataTokens = new StringTokenizer(line, ";") ; 

				j = 0;  

				while(dataTokens.hasMoreTokens()) {
					Object nt = dataTokens.nextToken();
					if (((String)nt).equals("null")){
						tableau[ligne][j] = null;
						data.add(null);
					}
					else{
						tableau[ligne][j] = nt;
						// Conversion selon le type du champ
						switch (((champDonnees) columnNames.get(j)).typeI) {
						case 0: data.add(new Integer(Integer.parseInt((String) tableau[ligne][j])));
						break;
						case 1: data.add((String) tableau[ligne][j]);
						break;
						case 2: data.add(new Double(Double.parseDouble((String) tableau[ligne][j])));
						break;
						case 99: data.add((String) tableau[ligne][j]);
						break;
						}// fin switch typeChamp
					}	
					j++;
				}// while hasMorE

				ligne++;
			}// for i < enrs.
		} catch (NoSuchElementException e){
			System.out.println(Messages.getString("TableModel.8")  + e.getMessage()); //$NON-NLS-1$
			System.exit(1);
		} catch (IOException e) {
			System.out.println(Messages.getString("TableModel.9") + e.getMessage()); //$NON-NLS-1$
			System.exit(1);
		}
	}

	@SuppressWarnings({ "unchecked" })
	private void importerMID(String dataFile)
	{
		try { 
			// Fichiers MIF et MID
			String fichierMif;
			fichierMif = dataFile;
			String fichierMid = dataFile.substring(0,dataFile.length() - 4) + ".MID"; //$NON-NLS-1$

			int nbColonnes = 0 ;
			int nbLignes = 0;

			Vector donnees1 = new Vector();
			Vector champ = new Vector();
			Vector typeChamp = new Vector();

			// Lecture du fichier MIF
			FileReader entreeMif = new FileReader(fichierMif);
			BufferedReader tamponMif = new BufferedReader(entreeMif);

			String debut = tamponMif.readLine().subSequence(0, 7).toString().toUpperCase();

			// Si le fichier débute par VERSION
			if (debut.equals("VERSION")){ //$NON-NLS-1$

				// Autres lignes ignorées... jusqu'à arriver au délimiteur
				String ligneMif = tamponMif.readLine();

				String delim = ligneMif.subSequence(0, 9).toString().toUpperCase() ;
				while(!delim.equals("DELIMITER")){ //$NON-NLS-1$
					ligneMif = tamponMif.readLine();
					delim = ligneMif.subSequence(0, 9).toString().toUpperCase() ;
				}

				// On récupère le délimiteur
				int positionCar = ligneMif.indexOf(" "); //$NON-NLS-1$
				String delimiteur = ligneMif.substring(positionCar +2, positionCar +3);

				// Lecture des lignes suivantes, jusqu'à arriver aux colonnes
				delim = ligneMif.subSequence(0, 7).toString().toUpperCase();
				while(!delim.equals("COLUMNS")){ //$NON-NLS-1$
					ligneMif = tamponMif.readLine();
					delim = ligneMif.subSequence(0, 7).toString().toUpperCase() ;
				}

				// Si on arrive déjà à DATA, il n'y a aucune colonne
				if (ligneMif.equals("data") || ligneMif.equals("DATA")){  //$NON-NLS-1$//$NON-NLS-2$
					System.out.println(Messages.getString("TableModel.17")); //$NON-NLS-1$
					return;			
				} 

				ligneMif = tamponMif.readLine();

				if (ligneMif.equals("data") || ligneMif.equals("DATA")){  //$NON-NLS-1$//$NON-NLS-2$
					System.out.println(Messages.getString("TableModel.19")); //$NON-NLS-1$
					return;			
				} 

				while(!(ligneMif.toUpperCase().equals("DATA")) & ligneMif.length() != 0){  //$NON-NLS-1$
					// Récupération des champs
					nbColonnes++;
					ligneMif = ligneMif.trim();
					positionCar = ligneMif.indexOf(" "); //$NON-NLS-1$
					champ.add(ligneMif.substring(0,positionCar));
					typeChamp.add(ligneMif.substring(positionCar+1));
					ligneMif = tamponMif.readLine();
				}

				//Fermeture du fichier MIF
				tamponMif.close();

				// Ouverture du fichier MID
				FileReader entreeMid = new FileReader(fichierMid);
				BufferedReader tamponMid = new BufferedReader(entreeMid);

				//Lecture du fichier ligne par ligne
				String ligneMid =  tamponMid.readLine();
				if(ligneMid.indexOf(delimiteur) == -1) {
					System.out.println(Messages.getString("TableModel.22")); //$NON-NLS-1$
				} else {
					while (ligneMid != null && !(ligneMid.equals(""))){ //$NON-NLS-1$
						String enregistrement[] = new String[nbColonnes];					
						if(nbColonnes > 0) {
							int d1 = 0;
							int d2 = 0;
							positionCar = 0;
							String dq= "" ; //$NON-NLS-1$

							// Lecture des éléments pour chaque colonne
							for (int i = 0; i< nbColonnes - 1 ; i++) {
								d1 = 0 ;
								d2 = 0;

								if (ligneMid.charAt(positionCar) == delimiteur.toCharArray()[0])
									positionCar ++;

								if (ligneMid.charAt(positionCar) == '"' && positionCar != ligneMid.length())
									d1++ ;

								int positionCar2 = ligneMid.indexOf(delimiteur, positionCar+1) ;

								if (ligneMid.charAt(positionCar2-1) == '"' && positionCar2 != 0)
									d2-- ;

								dq = ligneMid.substring(positionCar+d1, positionCar2+d2) ;
								if (dq.length() == 0) dq = null ;

								if (dq != null){
									// Ce qu'est le contenu d'une cellule
									enregistrement[i] = dq;
								} else {
									enregistrement[i] = ""; //$NON-NLS-1$
								}

								positionCar = positionCar2 ;
							} // nbColonnes
							dq = ligneMid.substring(positionCar+1) ;
							if (dq.length() == 0 || dq.equals("\"\"")) dq = ""; //$NON-NLS-1$ //$NON-NLS-2$
							enregistrement[nbColonnes - 1] = dq ;
							donnees1.add(enregistrement.clone());
							nbLignes++ ;				
						} //if
						ligneMid = tamponMid.readLine();
					}//fin Lecture du fichier ligne par ligne	
				}

				// On ne travaille plus avec le fichier MID
				tamponMid.close();

				// Construction des champs

				int i = 0;
				int j = 0;
				columnNames = new Vector(nbColonnes);
				for(i=0; i < nbColonnes; i++){
					champDonnees cdt = new champDonnees();
					cdt.nom = (String) champ.get(i).toString();
					cdt.typeS = (String) typeChamp.get(i).toString();
					cdt.typeI = getTypeMID(cdt.typeS);
					columnNames.add(cdt);
				}

				// Remplissage des données selon le type des champs
				tableau = new Object[nbLignes][nbColonnes]; 

				for(i=0; i<nbLignes; i++) {
					Object enrr[] = (Object[])donnees1.get(i);
					for(j=0; j < nbColonnes; j++) {
						switch (getTypeMID((String) typeChamp.get(j))) {
						case 0: data.add(new Integer(Integer.parseInt((String) enrr[j])));
						break;
						case 1: data.add((String) enrr[j]);
						break;
						case 2: data.add(new Double(Double.parseDouble((String)enrr[j])));
						break;
						case 99: data.add(enrr[j]);
						break;
						}// fin switch typeChamp
					} //fin for j
				} // fin for i									
			} // If ... débute par VERSION
			else{
				System.out.println(Messages.getString("TableModel.12")); //$NON-NLS-1$
			}
		} catch (FileNotFoundException e) { 
			System.out.println(Messages.getString("TableModel.24")); //$NON-NLS-1$
		}
		catch (EOFException e){
			System.out.println(Messages.getString("TableModel.25")); //$NON-NLS-1$
		}
		catch (IOException e) {
			System.out.println(Messages.getString("TableModel.26")); //$NON-NLS-1$
		} // fin de try ... catch
	} // fin de importerMID

	// Construction d'un nouveau Tableau suivant les besoins de l'utilisateur
	@SuppressWarnings("unchecked")
	public  TableModel (String action, int champ, Vector data, Vector columnNames) {
		// Suppression d'un champ
		if (action == "suppr.champ") { //$NON-NLS-1$

			this.columnNames = columnNames;
			this.data = data;

			int i = 0;
			int j = 0;
			int nbCols = columnNames.size();
			int nbEnrs = data.size()/columnNames.size();

			// On supprime la colonne
			this.columnNames.remove(champ);

			// Copie des données
			Vector dataTemp = (Vector) data.clone();

			// On supprime les éléments du vecteur
			data = new Vector((nbCols - 1)*(data.size()/(nbCols - 1))) ;

			for (i = 0 ; i < nbEnrs ; i++) { 			
				for (j = 0 ; j < nbCols ; j++) {
					if (j!=champ) {
						data.add(dataTemp.get(i*nbCols + j));
					} // if (j!=champ)
				} // for (j = 0 ; j < nbCols ; j++)
			} // for (i = 0 ; i < nbEnrs ; i++)

			this.data = data;
			dataTemp = null;

		}// fin suppression champ
	}

	// Ajout d'un champ : TableModel(action, nom, data, columnNames)
	@SuppressWarnings("unchecked")
	public  TableModel (String action, String champ, Vector data, Vector columnNames) {
		if (action.equals("creeChamp")) {//$NON-NLS-1$
			try {
				int i = 0;
				int j = 0;
				int nbCols = columnNames.size();
				int nbEnrs = data.size()/columnNames.size();

				// Fusion de l'ancien vecteur et du nouveau
				this.columnNames = columnNames;
				Vector dataTemp = (Vector) data.clone();

				// On supprime les éléments du vecteur
				data = new Vector((nbCols + 1)*nbEnrs) ;
				champDonnees nChamp = new champDonnees();
				nChamp.typeI = Integer.parseInt(champ.substring(0,1));
				nChamp.typeS = nChamp.getTypeFromInt( ((champDonnees) columnNames.get(nbCols -1 )).typeI);
				nChamp.nom = champ.substring(1);
				this.columnNames.addElement(nChamp);

				for (i = 0 ; i < nbEnrs ; i++) { // pour chaque ligne.		
					for (j = 0 ; j < nbCols ; j++) {
						data.add(dataTemp.get(i*nbCols + j));
					} // for (j = 0 ; j < nbCols ; j++)

					//Puis on ajoute la valeur du nouveau champ
					data.add(new Double(0));	// Pour les types, la valeur est 0
					// Attention ! ici, la valeur est toujours un float....
				} // for (i = 0 ; i < nbEnrs ; i++) { // pour chaque ligne.

				this.data = data;

			} catch (NoSuchElementException e) { 
				System.out.println(Messages.getString("TableModel.29") + e.getMessage()); //$NON-NLS-1$
			} // Fin A} catch (NoSuchElementException e)
		} // fin de creeChamp
	} // fin A TableModel (action, nom, data, columnNames)

	// Centrage Réduction : TableModel (action, champCR, champACreer, data, columnNames)
	@SuppressWarnings("unchecked")
	public TableModel (String action, String champCR, String champACreer, Vector data, Vector columnNames) {
		// Cas du centrage-réduction
		if (action.equals("centrage_reduction")) {//$NON-NLS-1$

			try {
				// Récupération des données
				this.columnNames = columnNames;
				this.data = data;
				int i=0;
				int j=0;
				int nbCols = columnNames.size() + 1; // On y ajoute le champ en + pour transposition.
				int nbEnrs = data.size()/columnNames.size();

				int numChampCR = getNumChamp(champCR);
				double moyenne = getMoyenne(numChampCR);
				double ec = getEC(numChampCR, moyenne); // écart-type.

				// On crée le vecteur avec le Centrage - Réduction
				double valeur[] = new double[nbEnrs];

				// Partie centrage-réduction
				for (i=0 ; i < nbEnrs ; i++){
					switch (((champDonnees) columnNames.get(numChampCR)).typeI) {
					case 0:
					{
						valeur[i]= (((Integer) getValueAt(i,numChampCR)).doubleValue() - moyenne)/ec ; break;
					}
					case 2:
					{
						valeur[i]= ((Double) getValueAt(i,numChampCR) - moyenne)/ec ; break;
					}
					}
				} //for (i=0 ; i < nbEnrs ; i++)

				// On ajoute un nouveau champ
				champACreer = "2"+ champACreer ; //$NON-NLS-1$
				champDonnees nouveau = new champDonnees();
				nouveau.typeI = Integer.parseInt(champACreer.substring(0,1));
				nouveau.typeS = nouveau.getTypeFromInt( nouveau.typeI );
				nouveau.nom = champACreer.substring(1);
				columnNames.add(nouveau);
				this.columnNames = columnNames;

				Vector dataTemp = (Vector) data.clone();
				// On supprime les éléments du vecteur
				data = new Vector(nbCols*nbEnrs) ;
				for (i = 0 ; i < nbEnrs ; i++) { // pour chaque ligne.		

					for (j = 0 ; j < nbCols-1 ; j++) {
						data.add(dataTemp.get(i*(nbCols-1) + j)); // On met le champ normalement
					} // for (j = 0 ; j < nbCols ; j++)

					//Puis on ajoute la valeur centrée-réduite
					data.add(new Double(valeur[i]));
				} // for (i = 0 ; i < nbEnrs ; i++) { // pour chaque ligne.

				this.data = data;
				dataTemp = null;

			} catch (NoSuchElementException e) { 
				System.out.println(Messages.getString("TableModel.34") + e.getMessage()); //$NON-NLS-1$
				System.exit(1); 
			} // Fin A} catch (NoSuchElementException e)
		} //Cas du centrage - réduction.
	} // Centrage Réduction 

	// Calcul d'un champ : TableModel (action, champACreer, data, columnNames, formule)
	@SuppressWarnings("unchecked")
	public TableModel (String action, String champACreer, Vector data, Vector columnNames, String formule) {
		// Cas du calcul d'un champ par une formule
		if (action.equals("calulerChamp")) {//$NON-NLS-1$

			try {
				// Récupération des données
				this.columnNames = columnNames;
				this.data = data;
				int i=0;
				int j=0;
				int nbCols = columnNames.size() + 1; // On y ajoute le champ calculé.
				int nbEnrs = data.size()/columnNames.size();

				// Évaluation de la formule pour chaque ligne
				double valeur[] = new double[nbEnrs];
				for (i=0 ; i < nbEnrs ; i++){
					valeur[i] = evalueFormule(i, formule);
				} //for (i=0 ; i < nbEnrs ; i++)

				// On ajoute un nouveau champ
				champACreer = "2"+ champACreer ; //$NON-NLS-1$
				champDonnees nouveau = new champDonnees();
				nouveau.typeI = Integer.parseInt(champACreer.substring(0,1));
				nouveau.typeS = nouveau.getTypeFromInt( nouveau.typeI );
				nouveau.nom = champACreer.substring(1);
				columnNames.add(nouveau);
				this.columnNames = columnNames;

				Vector dataTemp = (Vector) data.clone();
				// On reconstruit le vecteur
				data = new Vector(nbCols*nbEnrs) ;
				for (i = 0 ; i < nbEnrs ; i++) { // pour chaque ligne.		

					for (j = 0 ; j < nbCols-1 ; j++) {
						data.add(dataTemp.get(i*(nbCols-1) + j)); // On met le champ normalement
					} // for (j = 0 ; j < nbCols ; j++)

					//Puis on ajoute la valeur calculée
					data.add(new Double(valeur[i]));
				} // for (i = 0 ; i < nbEnrs ; i++) { // pour chaque ligne.

				this.data = data;
				dataTemp = null;

			} catch (NoSuchElementException e) { 
				System.out.println(Messages.getString("TableModel.36") + e.getMessage()); //$NON-NLS-1$
				System.exit(1); 
			} // Fin A} catch (NoSuchElementException e)
		} //Cas du calcul de champ.
	} // Calcul de champ

	private Double evalueFormule(Integer r, String formule) {

		Integer i = 0 ;

		JEP myParser = new JEP();

		// Remplacement des variables par leur valeur dans une chaine.
		String formuleBase = formule ;
		String formuleVa = formuleBase ;		
		String nomChamp ;

		// Pour chaque colonne présente
		for (i = 0 ; i < columnNames.size() ; i++){

			// On récupére le nom d'une colonne
			nomChamp = ((champDonnees) columnNames.get(i)).nom ;

			// Si ce champ est présent dans la formule
			if (formuleVa.lastIndexOf(nomChamp) != -1){

				// On remplace le nom du champ par la valeur
				String valeur = getValueAt(r, i).toString() ; 
				String tf = formuleVa.replaceAll(nomChamp, valeur);
				formuleVa = tf ;
			}		

		} // for (i = 0 ; i < columnNames.size(); i++)

		// Quand ce n'est plus possible, on parse la chaine restante.
		myParser.parseExpression(formuleVa);

		// On la retourne.
		return myParser.getValue();
	}

	String typeDesVariables (StringTokenizer var, int numcol) {
		String rep = ""; //$NON-NLS-1$
		int i = 0;
		while (var.hasMoreElements()) {
			if (i == numcol) {
				if (var.nextToken().compareTo("int") == 0) rep = "int"; //$NON-NLS-1$ //$NON-NLS-2$
				if (var.nextToken().compareTo("str") == 0) rep = "str"; //$NON-NLS-1$ //$NON-NLS-2$
			} else i++;
		} 
		return rep;
	} //typeDesVariables

	public void enregistrerDonnees(String fichier) {
		try {
			FileWriter fw = new FileWriter(fichier);
			BufferedWriter bw = new BufferedWriter(fw);
			int i = 0 ;
			int j = 0 ;
			String ligne = "";//$NON-NLS-1$
			// Rajout d'un entête générique au fichier
			bw.write("//Fichier de données SCAPJ" );//$NON-NLS-1$
			bw.newLine();
			bw.write("é" + columnNames.size() + " Champs" );//$NON-NLS-1$ //$NON-NLS-2$
			bw.newLine();
			for (j = 0 ; j < columnNames.size() ; j++)
			{	// Sauvegarde de contenu vers le fichier
				ligne = ((champDonnees) columnNames.get(j)).nom;
				ligne = ligne + ";";//$NON-NLS-1$
				ligne = ligne+((champDonnees) columnNames.get(j)).typeI;
				bw.write(ligne);
				bw.newLine();
			} //for j
			// On rajoute le nombre total de données
			bw.write("é" + data.size() + " Donnees" );//$NON-NLS-1$ //$NON-NLS-2$
			bw.newLine();
			for (i = 0 ; i < data.size() ; i++)
			{	// Sauvegarde de contenu vers le fichier
				if (data.elementAt(i) != null){
					ligne = data.elementAt(i).toString();
					if (ligne.equals("\"\"") || ligne.length() == 0) ligne  = "null"; //$NON-NLS-1$
					ligne = ligne + ";";//$NON-NLS-1$
					bw.write(ligne);
				}
				else
				{
					bw.write("null;");//$NON-NLS-1$
				}
				if ((i+1) % j == 0) bw.newLine();
			} //for i
			bw.close();
			fw.close();
		} catch(NoSuchElementException e) {
			System.out.println(Messages.getString("TableModel.51") + e.getMessage()); //$NON-NLS-1$
			System.exit(1);
		} catch (IOException e) {
			System.out.println(Messages.getString("TableModel.52") + //$NON-NLS-1$
					e.getMessage());
			System.exit(1);
		}
	}


	// Faire un import XLS vers le fichier de données....
	// TableModel (action, columnNames, data, newColumnNames, dataTemp)

	@SuppressWarnings("unchecked")
	public  TableModel (String action, Vector columnNames, Vector data, Vector newC, Vector newT) {
		if (action.equals("importXLS")){//$NON-NLS-1$
			try {
				int i = 0;
				int j = 0;
				int k = 0;
				int nbCols = columnNames.size();
				int nbEnrs = data.size()/columnNames.size();
				// Fusion de l'ancien vecteur et du nouveau
				columnNames.addAll(newC);
				this.columnNames = columnNames;
				this.data = data;
				Vector dataTemp = (Vector) data.clone();

				// On vide notre vecteur pour le repeupler
				data = new Vector(newC.size() * nbEnrs) ;

				// newT contient, par ligne, la clé puis les newC.size() valeurs
				int lignes = newT.size()/(newC.size() + 1);

				boolean dejaLa =  false ;

				// Chaque enregistrement "nouveau"
				for (i = 0 ; i < nbEnrs ; i++) {
					dejaLa = false ;

					// ... on y rajoute les valeurs déjà présentes
					for (j = 0 ; j < nbCols ; j++) {
						data.add(dataTemp.get(i*nbCols + j)); 
					} // for (j = 0 ; j < nbCols ; j++)

					// On ajoute les valeurs, si possible.
					for (j=0 ; j < lignes ; j++) {						
						if (((String) dataTemp.elementAt(i*nbCols)).equals(newT.elementAt(j*(newC.size() +1)))) {

							// Même clé : on rattache les nouvelles valeurs à l'enregistrement.
							dejaLa = true ;
							// On ajoute les données correspondantes au nom correspondant
							for (k = 1 ; k <= newC.size() ; k++) {								
								data.add(newT.elementAt(j*(newC.size() +1)+ k));
							}// for k
							break ;// La condition ci-dessus est remplie, la jonction faites.
						} // if (_NOM, dataTemp)!= null
					} // for j

					// Pas trouvé ?
					if (dejaLa == false){

						// On rentre des valeurs par défaut
						for (k = 0; k < newC.size() ; k++) {

							// Valeur par défaut selon le type du champ
							switch (((champDonnees) newC.elementAt(k)).typeI){
							case 0 : 	data.add(new Integer(0));
							break;
							case 1 : 	data.add("");//$NON-NLS-1$
							break;
							case 2 : 	data.add(new Double(0));
							break;
							}// switch				
						} // fin for k
					} // dejaLa == false
				} // for (i = 0 ; i < nbEnrs ; i++)

				this.data = data;
			} catch (NoSuchElementException e) { 
				System.out.println(Messages.getString("TableModel.54") + e.getMessage()); //$NON-NLS-1$
			} // Fin A} catch (NoSuchElementException e)
		} // importXLS
	} // ImportXLS et de TableModel

	public Vector getColumnNames(){
		return columnNames;
	}

	public Object[][] getTableau(){
		return tableau;
	}

	public Vector getData(){
		return data;
	}

	//Converti une chaine en Double.
	public static double strToDouble (String s) {
		Double res = new Double(s);		
		double d = res.doubleValue();		
		return d;
	} // strToDouble

	//Retourn le nombre de colonnes du vecteur
	public int getColumnCount() {
		return columnNames.size();
	}

	//Retourne le nombre d'enregistrement
	public int getRowCount() {
		return data.size() / getColumnCount();
	}

	//Retourne le nom de la colonne dont le numéro est passé en paramétre
	public String getColumnName(int columnIndex) {
		String colName = ""; //$NON-NLS-1$
		if (columnIndex < getColumnCount()){
			colName = ((champDonnees) columnNames.get(columnIndex)).nom;
		}
		return colName;
	}

	//Retourne la classe de la valeur de la colonne dont le numéro est passé en paramètre  
	//A partir de la premiére ligne/colonne
	public Class getColumnClass(int c) {
		
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {		
		if (columnIndex >1)
			return true;
		else
			return false;
	}

	//Retourne la valeur de cellule correspondant à l'enregistrement et la colonne passé en paramétre
	//Les Double sont arrondis à deux décimales
	public Object getValueAt(int rowIndex, int columnIndex) {

		Object cellObjet = data.elementAt(rowIndex*getColumnCount() + columnIndex);
		if (cellObjet != null && cellObjet.getClass().toString().equals("class java.lang.Double")){ //$NON-NLS-1$
			Long valeur ;
			valeur = Math.round(((Double) cellObjet).doubleValue() * 100);
			cellObjet = valeur.doubleValue() / 100 ;
		}
		return cellObjet;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		data.setElementAt(aValue, rowIndex*getColumnCount() + columnIndex);
	}

	public int getTypeMID(String nomChamp) {
		nomChamp = nomChamp.trim();
		nomChamp = nomChamp.toUpperCase();

		if (nomChamp.equals("INTEGER")){ //$NON-NLS-1$
			return 0;
		}

		if (nomChamp.substring(0, 4).equals("CHAR")){ //$NON-NLS-1$
			return 1;
		}

		if (nomChamp.equals("FLOAT")){ //$NON-NLS-1$
			return 2;
		}
		if (nomChamp.length() >= 7 && nomChamp.substring(0, 7).equals("DECIMAL")){ //$NON-NLS-1$
			return 2;
		}
		// Correspond pas, --> on retourne 99
		return 99;
	}

	public String[] getNomsChamps() {
		int i = 0;
		String[] noms = new String[columnNames.size()];

		for (i=0 ; i < columnNames.size() ; i++){
			noms[i] = ((champDonnees) columnNames.get(i)).nom;
		}

		return noms;
	}

	private int getNumChamp(String champ) {
		int i =  0;
		for (i=0 ; i < columnNames.size() ; i++) {
			if ((((champDonnees) columnNames.get(i)).nom.equals(champ) )) {
				return i;
			}
		}//for Recherche du champ pour le centrage réduction
		// 99 veut dire champ non trouvé
		return 99;
	} // getNumChamp

	public double getMoyenne (int champ){
		int i = 0;
		int nbEnrs = data.size()/columnNames.size();
		double somme = 0;

		for ( i = 0 ; i < nbEnrs ; i++){
			switch (((champDonnees) columnNames.get(champ)).typeI) {
			case 0:
			{
				somme += ((Integer) getValueAt(i, champ)).doubleValue();			
				break;
			}
			case 2:
			{
				somme += (Double)getValueAt(i, champ);
				break;
			}
			}
		} // for ( i = 0 ; i < nbEnrs ; i++)

		return (somme/nbEnrs);
	} // getMoyenne

	public double getEC(int champ, double moyenne){
		int i = 0;
		int nbEnrs = data.size()/columnNames.size();

		double sommeCEM = 0;
		// Somme des Carrées des Ecarts à la Moyenne (SCEM)
		for (i=0 ; i < nbEnrs ; i++){

			switch (((champDonnees) columnNames.get(champ)).typeI) {
			case 0:
			{
				sommeCEM += Math.pow((moyenne - ((Integer) getValueAt(i, champ)).doubleValue()),2);
				break;
			}
			case 2:
			{
				sommeCEM += Math.pow((moyenne - (Double)getValueAt(i, champ)),2);
				break;
			}
			} // fin de switch
		}// for (i=0 ; i < nbEnrs ; i++)

		// Ecart-type, déviation standard.
		return ((double) Math.sqrt(sommeCEM/nbEnrs));

	} // getEC

} // TableModel
