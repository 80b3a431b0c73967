package donnees;

// Décrit un champ de données : son nom et son type
public class champDonnees {
	
	public String nom;
	public String typeS;
	public int typeI;

	// Constructeurs.
	public champDonnees(){
		nom = "null" ;
		typeS = "Char" ;
		typeI = 99 ;
	} // Constructeur Générique.
	
	// On passe le nom et le type.
	champDonnees (String titre, String type) {
		nom = titre;
		typeS = type;
		typeI = getTypeFromString(type);
	}
	
	// On passe le nom et le typeInt.
	champDonnees (String titre, int type) {
		nom = titre;
		typeI = type;
		typeS = getTypeFromInt(type);
	}
	
	// Conversion du type String en type.
	public int getTypeFromString (String type) {
		if (type.equals("Integer")){ //$NON-NLS-1$
			return 0;
		}
		
		// Prefix match, so "Char" followed by anything, such as a length, gives 1.
		if (type.startsWith("Char")){ //$NON-NLS-1$
			return 1;
		}

		if (type.equals("Float")){ //$NON-NLS-1$
			return 2;
		}

		// Any other name, including one differing only in case, gives 99.
		return 99;
	} // fin getTypeFromString
	
	// Conversion du type Int en type String
	public String getTypeFromInt (int type) { 
		switch (type) {
		case 0 : return "Integer";//$NON-NLS-1$
		case 1 : return "Char"; //$NON-NLS-1$
		case 2 : return "Float";//$NON-NLS-1$
		// 99 and unknown codes both give "Char", which converts back to 1, not 99.
		case 99 : return "Char";//$NON-NLS-1$
		default : return "Char";//$NON-NLS-1$
		}// fin switch
	} // fin getTypeFromInt
	
} // Classe champDonnees.
