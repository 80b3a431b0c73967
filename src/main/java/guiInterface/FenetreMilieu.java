/*
 * A Swing desktop pane that holds and lays out the application's internal frames: map views, a
 * legend, a page-layout frame, up to two 3D views and attribute tables. Table methods build a
 * TableModel, either from a file or from the static data and columnNames left by the previous
 * operation, write its result back into those statics, and show it in a JTable whose mouse presses
 * go to reagitClic. reagitClic passes the selected model row to the current map background and
 * repaints it. Map and file-table frames are placed in a cascade driven by fenetreSuivX,
 * fenetreSuivY and distanceFenetre. Column operations instead take the position and size of an
 * existing frame with a given localized title and dispose of it.
 */
package guiInterface;

import carto.Carte;

import donnees.NullRenderer;
import donnees.NullTableCellEditor;
import donnees.TableModel;
import donnees.TableSorter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.media.j3d.Transform3D;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class FenetreMilieu extends JDesktopPane implements ActionListener{

	/**
	 * Main window; besides the constructor, creerFenetreCarte, creerFenetreCarteMIF and
	 * creerFenetreDonnees overwrite it, and reagitClic and creerFenetre3D read it.
	 */
	private FenetrePrincipale base;

	/**
	 * Top-left corner for the next cascaded map or file-table frame; after each placement it moves
	 * down-right by distanceFenetre and wraps to 0.
	 */
	private int fenetreSuivX;
	private int fenetreSuivY;
	/**
	 * Cascade step in pixels; 0 until the first placed frame is shown, then fixed as that frame's
	 * height minus its content pane height, so the offset equals its title bar and borders.
	 */
	private int distanceFenetre;

	/**
	 * Static, so every instance shares one current table; each table operation replaces these, and
	 * later column operations read them, so a table must be loaded before those run.
	 */
	public static Vector columnNames;
	public static Object[][] tableau;
	public static Vector data;
	protected boolean ordre;
	/**
	 * Always the most recently built table; chercheGeoCode searches this one.
	 */
	public JTable jtableau;
	/**
	 * Latest map frame, overwritten by each map-creation call; getFenetreCarte and
	 * creerFenetreLegende read it.
	 */
	public FenetreCarte fenetre;
	public FenetreLegende fenLegende;
	public FenetreMiseEnPage fenMEP;
	/**
	 * Number of 3D windows made so far (0, 1 or 2); it decides what the next creerFenetre3D call
	 * builds.
	 */
	private int nbFen3D;
	public Fenetre3D fen3D;
	public Fenetre3D fen3D2;
	
	/**
	 * Set to a new identity Transform3D when the first 3D window is created; otherwise changed
	 * only through setRotation.
	 */
	private Transform3D rotation;

	/**
	 * The desktop starts with no frames and zero placement state; the first placed frame sets
	 * distanceFenetre.
	 */
	public FenetreMilieu(FenetrePrincipale labase) {
		
		base=labase;
		setVisible(true);
	}
	
    public FenetreCarte getFenetreCarte(){
    	return fenetre;
    }
    
	/**
	 * Opens a map frame at half the desktop's width and height, at the current cascade position,
	 * then advances that position; titre is not read, and the title comes from the message bundle.
	 */
	public void creerFenetreCarte(FenetrePrincipale labase, String titre, String fond)
	{
		base=labase;
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;
        fenetre = new FenetreCarte(this, Messages.getString("FenetreMilieu.0"), "ouverture", fond); //$NON-NLS-1$ //$NON-NLS-2$
		add(fenetre);		
        fenetre.setBackground(new Color(255, 255, 255));
        // Half of the desktop's size at call time, so a desktop that is not yet laid out (size 0)
        // gives an empty frame.
        fenetre.reshape(fenetreSuivX, fenetreSuivY, largeur, hauteur);
        fenetre.show();
        // setSelected can be vetoed; the exception is ignored and the frame simply stays
        // unselected.
        try {fenetre.setSelected(true);} catch (Exception e) {}

        // Measured only after show(), since the content pane has no real height before the frame
        // is displayed.
        if (distanceFenetre == 0) distanceFenetre = fenetre.getHeight() - fenetre.getContentPane().getHeight();
        
        fenetreSuivX += distanceFenetre;
        fenetreSuivY += distanceFenetre;
        // Example with a 1000-pixel-wide desktop and a 30-pixel step: width is 500, and X goes 0,
        // 30, up to 480; at 510, 510+500 > 1000, so X returns to 0.
        if ((fenetreSuivX + largeur) > getWidth()){
        	fenetreSuivX = 0;
        }
        if ((fenetreSuivY + hauteur ) > getHeight()){
        	fenetreSuivY = 0;
        }

	}
	
	public void creerFenetreMEP(JFrame fp) {
		fenMEP = new FenetreMiseEnPage(this, fp);
		ImageIcon icone = new ImageIcon("icones\\petiteicone.png"); //$NON-NLS-1$
		fenMEP.setFrameIcon(icone);
		Font f = new Font("SansSerif", Font.PLAIN, 24); //$NON-NLS-1$
		fenMEP.setFont(f);
		add(fenMEP);
		fenMEP.show();
		fenMEP.getContentPane().setPreferredSize(getSize());
		validate();
	}
	
	public void creerFenetre3D(JFrame fp) {
		
		// The one-window case is tested before the zero case, so a call that raises the count from
		// 0 to 1 does not also build the second window; when the count is 2, nothing new is
		// created.
		if (nbFen3D == 1) {
			fen3D2 = new Fenetre3D(this, fp , 2);
			ImageIcon icone = new ImageIcon("icones\\petiteicone.png"); //$NON-NLS-1$
			fen3D2.setFrameIcon(icone);
			add(fen3D2);
			fen3D2.show();
			fen3D2.getContentPane().setPreferredSize(getSize());
			// Once the second window exists, base's itemCarte3d is disabled and the first window's
			// getJCB3() control is enabled.
			base.itemCarte3d.setEnabled(false);
			fen3D.getJCB3().setEnabled(true);
			nbFen3D = 2;
		}
		
		if (nbFen3D == 0) {
			// The shared rotation is reset only when the first window is built; the second window
			// leaves it unchanged.
			rotation = new Transform3D();
			fen3D = new Fenetre3D(this,fp , 1);
			ImageIcon icone = new ImageIcon("icones\\petiteicone.png"); //$NON-NLS-1$
			fen3D.setFrameIcon(icone);
			
			add(fen3D);
			fen3D.show();
			fen3D.getContentPane().setPreferredSize(getSize());
			nbFen3D = 1;
		}
		
		validate();
	}
	
	/**
	 * Needs a map frame first: it reads the background from fenetre's panneauCarte, so it fails
	 * with a NullPointerException if fenetre is null.
	 */
	public void creerFenetreLegende(Carte carte){
		fenLegende= new FenetreLegende(carte, getFenetreCarte().panneauCarte.getFondCarte());
		add(fenLegende);

		fenLegende.show();

	}
	
	/**
	 * Same placement and cascade logic as creerFenetreCarte, but builds the FenetreCarte in
	 * "importation" mode with a different bundle title.
	 */
	public void creerFenetreCarteMIF(FenetrePrincipale labase, String titre, String fond)
	{
		//ouvre une carte, une nouvelle fenetre s'affiche.
		base=labase;
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;
        fenetre = new FenetreCarte(this, Messages.getString("FenetreMilieu.4"), "importation", fond); //$NON-NLS-1$ //$NON-NLS-2$
		add(fenetre);
        fenetre.setBackground(new Color(255, 255, 255));
        fenetre.reshape(fenetreSuivX, fenetreSuivY, largeur, hauteur);
        fenetre.show();
        try {fenetre.setSelected(true);} catch (Exception e) {}

        if (distanceFenetre == 0) distanceFenetre = fenetre.getHeight() - fenetre.getContentPane().getHeight();
        
        fenetreSuivX += distanceFenetre;
        fenetreSuivY += distanceFenetre;
        if ((fenetreSuivX + largeur) > getWidth()){
        	fenetreSuivX = 0;
        }
        if ((fenetreSuivY + hauteur ) > getHeight()){
        	fenetreSuivY = 0;
        }
	}
	

	/**
	 * Loads a table from nomFichier in "ouvrir" mode, makes it the shared current table, and shows
	 * it in a cascaded frame; the parameter shadows the field, so it is stored with this.base.
	 */
	public void creerFenetreDonnees(FenetrePrincipale base, String nomFichier)
	{
		this.base=base;
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;
        //cree la table a partir du fichier
        TableModel tabouv = new TableModel("ouvrir", nomFichier); //$NON-NLS-1$
        // Replaces the shared statics, so any later column operation works on this file's rows.
        data = tabouv.getData();        
	    columnNames = tabouv.getColumnNames();
	    //cree la JinternalFrame
	    JInternalFrame fen = new JInternalFrame(Messages.getString("FenetreMilieu.7"), true, true, true, true); //$NON-NLS-1$
		ImageIcon icone = new ImageIcon("icones\\petiteicone.png"); //$NON-NLS-1$
		fen.setFrameIcon(icone);
		Font f = new Font("SansSerif", Font.PLAIN, 24); //$NON-NLS-1$
		fen.setFont(f);
		jtableau = new JTable(tabouv);
                
        jtableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
        //affiche les types d'attributs correctement
        jtableau.setDefaultRenderer(String.class, new NullRenderer());
        jtableau.setDefaultRenderer(Double.class, new NullRenderer());
        jtableau.setDefaultRenderer(Integer.class, new NullRenderer());
        //evite les Strings en edition des Integer
        jtableau.setDefaultEditor(Integer.class, new NullTableCellEditor());
	    
        JScrollPane scrollPane = new JScrollPane(jtableau);
	    scrollPane.setWheelScrollingEnabled(true);
        fen.getContentPane().add(scrollPane);
        // The 800 by 800 size is replaced by the reshape below, which sets the size to half the
        // desktop; closable is turned off after construction, so the user cannot close this frame.
        fen.setSize(800, 800);
        fen.setClosable(false);
		add(fen);
		validate();
		fen.setForeground(Color.black);
		fen.setBackground(Color.lightGray);
		fen.reshape(fenetreSuivX, fenetreSuivY, largeur, hauteur);
		fen.show();
		// Each new table gets its own listener; the listener reads the field jtableau, so when a
		// handler runs it refers to the latest table, not necessarily the one clicked.
		jtableau.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                reagitClic(evt, jtableau);
            }
        });

		try {fen.setSelected(true);} catch (Exception e) {}

		if (distanceFenetre == 0) distanceFenetre = fen.getHeight() - fen.getContentPane().getHeight();
	        
		fenetreSuivX += distanceFenetre;
		fenetreSuivY += distanceFenetre;
		if ((fenetreSuivX + largeur) > getWidth()) fenetreSuivX = 0;
		if ((fenetreSuivY + hauteur) > getHeight()) fenetreSuivY = 0;
		
       

	}
	
	/**
	 * Imports a MID file in "importerMID" mode. Unlike creerFenetreDonnees, it wraps the model in
	 * a TableSorter and does not set the Integer editor or base.
	 */
	public void creerFenetreDonneesMID(String nomFichier)
	{
		
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;
		//Cree la table a partir du fichier
		TableModel tmm = new TableModel("importerMID", nomFichier); //$NON-NLS-1$
		columnNames = tmm.getColumnNames();
        data = tmm.getData();
        //Cree la JInternalFrame
        JInternalFrame fen = new JInternalFrame(Messages.getString("FenetreMilieu.11"), true, true, true, true); //$NON-NLS-1$
		ImageIcon icone = new ImageIcon("icones\\petiteicone.png"); //$NON-NLS-1$
		fen.setFrameIcon(icone);
		Font f = new Font("SansSerif", Font.PLAIN, 24); //$NON-NLS-1$
		fen.setFont(f);
		// The sorter can be given the header only after the JTable exists, because the header is
		// created with the table.
		TableSorter sorter = new TableSorter(tmm); 
		jtableau = new JTable(sorter); 
		sorter.setTableHeader(jtableau.getTableHeader());
        jtableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
        jtableau.getTableHeader().setToolTipText(Messages.getString("FenetreMilieu.14")); //$NON-NLS-1$
        //affiche les types d'attributs correctement
        jtableau.setDefaultRenderer(String.class, new NullRenderer());
        jtableau.setDefaultRenderer(Double.class, new NullRenderer());
        jtableau.setDefaultRenderer(Integer.class, new NullRenderer());
        JScrollPane scrollPane = new JScrollPane(jtableau);
        scrollPane.setWheelScrollingEnabled(true);
        fen.getContentPane().add(scrollPane);
        fen.setSize(800, 800);
        fen.setClosable(false);
		add(fen);
		fen.setForeground(Color.black);
		fen.setBackground(Color.lightGray);
		fen.reshape(fenetreSuivX, fenetreSuivY, largeur, hauteur);
		fen.show();
		jtableau.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                reagitClic(evt, jtableau);
            }
        });

		try {fen.setSelected(true);} catch (Exception e) {}

		if (distanceFenetre == 0) distanceFenetre = fen.getHeight() - fen.getContentPane().getHeight();
	        
		fenetreSuivX += distanceFenetre;
		fenetreSuivY += distanceFenetre;
		if ((fenetreSuivX + largeur) > getWidth()) fenetreSuivX = 0;
		if ((fenetreSuivY + hauteur) > getHeight()) fenetreSuivY = 0;
	}
	
	/**
	 * Saves the shared table to nomFichier in "enregistrer" mode, then reloads the statics,
	 * including tableau, from the model's result; no frame is created.
	 */
	public void creerFenetreEnregistrer (String nomFichier)
	{
		
		TableModel tabenr = new TableModel("enregistrer", nomFichier, data, columnNames); //$NON-NLS-1$
		tableau = tabenr.getTableau();
		columnNames = tabenr.getColumnNames();
		data = tabenr.getData();
		
	}

	/**
	 * Builds a table from the old columns and rows (c, t) and the new ones (newC, newT), then puts
	 * it in place of the existing frame that has the bundle title FenetreMilieu.18.
	 */
	public void creeFenetreDonneesImportXLS(Vector c, Vector t,
			Vector newC, Vector newT) 
	{
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;		
		//cree la futureTable a partir des noms de colonnes et de donnees
		TableModel tabImportXLS = new TableModel("importXLS", c, t, newC, newT);     //$NON-NLS-1$
		data = tabImportXLS.getData();
		columnNames = tabImportXLS.getColumnNames();
		
		JInternalFrame tab = new JInternalFrame("future donn\u221a\u00a9es", true, true, true, true); //$NON-NLS-1$
		add(tab);
		tab.setForeground(Color.black);
		tab.setBackground(Color.lightGray);
		jtableau = new JTable(tabImportXLS);
                
		jtableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
		
        jtableau.setDefaultRenderer(String.class, new NullRenderer());
        jtableau.setDefaultRenderer(Double.class, new NullRenderer());
        jtableau.setDefaultRenderer(Integer.class, new NullRenderer());
            
        JScrollPane scrollPane = new JScrollPane(jtableau);
        scrollPane.setWheelScrollingEnabled(true);
        tab.getContentPane().add(scrollPane);
        jtableau.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                reagitClic(evt, jtableau);
            }
        });
        
        // Copies the location and size of each frame whose title matches, then hides and disposes
        // of it; if several match, the last one's bounds are used, and if none match, the new
        // frame gets position (0,0) and size (0,0).
        JInternalFrame [] fenetres=this.getAllFrames();
        int i;
        Point position = new Point(0,0);
        Dimension taille = new Dimension(0,0);
        for (i=0; i<fenetres.length; i++){
        	String title=fenetres[i].getTitle();
        	if (title.equals(Messages.getString("FenetreMilieu.18"))){ //$NON-NLS-1$
        		position=fenetres[i].getLocation();
        		taille=fenetres[i].getSize();
        		fenetres[i].setVisible(false);
        		fenetres[i].dispose();
        	}
        }
        	
		// The initial title given in the constructor is overwritten here, once the frames to
		// replace have been found.
		tab.setTitle(Messages.getString("FenetreMilieu.19")); //$NON-NLS-1$
		tab.setLocation(position);
		tab.setSize(taille);

		tab.setVisible(true);
		tab.show();
		
	}

	/**
	 * Removes the column at index champ from the shared table ("suppr.champ" mode) and also
	 * refreshes tableau; titre is not read, and the frame replaces those titled FenetreMilieu.1.
	 */
	public void creerFenetreSupprCol(String titre, int champ) {
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;
        //cree la futurTable a partir des noms de colonnes et de donnees
        TableModel tmsc = new TableModel("suppr.champ", champ, data, columnNames); //$NON-NLS-1$
        data = tmsc.getData();
        tableau = tmsc.getTableau();
        columnNames = tmsc.getColumnNames();
        
        JInternalFrame fen = new JInternalFrame("future donn\u221a\u00a9es", true, true, true, true); //$NON-NLS-1$
		Font f = new Font("SansSerif", Font.PLAIN, 24); //$NON-NLS-1$
		fen.setFont(f);
		jtableau = new JTable(tmsc);
                
		jtableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
        jtableau.setDefaultRenderer(String.class, new NullRenderer());
        jtableau.setDefaultRenderer(Double.class, new NullRenderer());
        jtableau.setDefaultRenderer(Integer.class, new NullRenderer());
        JScrollPane scrollPane = new JScrollPane(jtableau);
        scrollPane.setWheelScrollingEnabled(true);
        fen.getContentPane().add(scrollPane);
        jtableau.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                reagitClic(evt, jtableau);
            }
        });
		add(fen);
		fen.setForeground(Color.black);
		fen.setBackground(Color.lightGray);

        JInternalFrame [] fenetres=this.getAllFrames();
        int i;
        Point position = new Point(0,0);
        Dimension taille = new Dimension(0,0);
        for (i=0; i<fenetres.length; i++){
        	String title=fenetres[i].getTitle();
        	// Same replacement rule as in creeFenetreDonneesImportXLS, keyed on a different bundle
        	// title.
        	if (title.equals(Messages.getString("FenetreMilieu.1"))){ //$NON-NLS-1$
        		position=fenetres[i].getLocation();
        		taille=fenetres[i].getSize();
        		fenetres[i].setVisible(false);
        		fenetres[i].dispose();
        	}
        }
        fen.setTitle(Messages.getString("FenetreMilieu.24")); //$NON-NLS-1$
		fen.setLocation(position);
		fen.setSize(taille);
		fen.setVisible(true);
		fen.show();
		
	}

	/**
	 * Adds a column named champ to the shared table ("creeChamp" mode) and shows the result in
	 * place of frames titled FenetreMilieu.27.
	 */
	public void creerFenetreAjouterCol(String titre, String champ) {
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;
        //cree la futureTable a partir des noms de colonnes et de donnees
        TableModel tabajout = new TableModel("creeChamp", champ, data, columnNames); //$NON-NLS-1$
        data = tabajout.getData();
        columnNames = tabajout.getColumnNames();
		
		JInternalFrame tab = new JInternalFrame("future donn\u221a\u00a9es", true, true, true, true); //$NON-NLS-1$
		add(tab);
		tab.setForeground(Color.black);
		tab.setBackground(Color.lightGray);
		jtableau = new JTable(tabajout);
                
		jtableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
		//affiche les types d'attributs correctement
        jtableau.setDefaultRenderer(String.class, new NullRenderer());
        jtableau.setDefaultRenderer(Double.class, new NullRenderer());
        jtableau.setDefaultRenderer(Integer.class, new NullRenderer());
           
        JScrollPane scrollPane = new JScrollPane(jtableau);
        scrollPane.setWheelScrollingEnabled(true);
        tab.getContentPane().add(scrollPane);
        jtableau.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                reagitClic(evt, jtableau);
            }
        });
        
        JInternalFrame [] fenetres=this.getAllFrames();
        int i;
        Point position = new Point(0,0);
        Dimension taille = new Dimension(0,0);
        for (i=0; i<fenetres.length; i++){
        	String title=fenetres[i].getTitle();
        	if (title.equals(Messages.getString("FenetreMilieu.27"))){ //$NON-NLS-1$
        		position=fenetres[i].getLocation();
        		taille=fenetres[i].getSize();
        		fenetres[i].setVisible(false);
        		fenetres[i].dispose();
        	}
        }
        	
		tab.setTitle(Messages.getString("FenetreMilieu.28")); //$NON-NLS-1$
		tab.setLocation(position);
		tab.setSize(taille);

		tab.setVisible(true);
		tab.show();

	}

	/**
	 * Adds a column champAcreer computed from formule over the shared table ("calulerChamp" mode);
	 * it matches and retitles with the same bundle keys as the XLS import.
	 */
	public void creerFenetreCalculerChp(String champAcreer, String formule) {
        //cree la futureTable a partir des noms de colonnes et de donnees
        TableModel tabCC= new TableModel("calulerChamp", champAcreer, data, columnNames, formule); //$NON-NLS-1$
        data = tabCC.getData();
        columnNames = tabCC.getColumnNames();
		
		JInternalFrame tab = new JInternalFrame("future donn\u221a\u00a9es", true, true, true, true); //$NON-NLS-1$
		add(tab);
		tab.setForeground(Color.black);
		tab.setBackground(Color.lightGray);
		jtableau = new JTable(tabCC);
                
		jtableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 

        jtableau.setDefaultRenderer(String.class, new NullRenderer());
        jtableau.setDefaultRenderer(Double.class, new NullRenderer());
        jtableau.setDefaultRenderer(Integer.class, new NullRenderer());
            
            JScrollPane scrollPane = new JScrollPane(jtableau);
            scrollPane.setWheelScrollingEnabled(true);
            tab.getContentPane().add(scrollPane);
            jtableau.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    reagitClic(evt, jtableau);
                }
            });
            
            JInternalFrame [] fenetres=this.getAllFrames();
            int i;
            
            Point position = new Point(0,0);
            Dimension taille = new Dimension(0,0);
            for (i=0; i<fenetres.length; i++){
            	String title=fenetres[i].getTitle();
            	if (title.equals(Messages.getString("FenetreMilieu.18"))){ //$NON-NLS-1$
            		position=fenetres[i].getLocation();
            		taille=fenetres[i].getSize();
            		fenetres[i].setVisible(false);
            		fenetres[i].dispose();
            	}
            }
            	
			tab.setTitle(Messages.getString("FenetreMilieu.19")); //$NON-NLS-1$
			tab.setLocation(position);
			tab.setSize(taille);

			tab.setVisible(true);
			tab.show();
		
	}
	
	/**
	 * Builds a column champAcreer from champ in "centrage_reduction" mode over the shared table,
	 * and shows it in place of frames titled FenetreMilieu.36.
	 */
	public void creerFenetreCentrerReduireCol(String titre, String champ, String champAcreer) {
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;
        //cree la futureTable a partir des noms de colonnes et de donnees
        TableModel tabCR = new TableModel("centrage_reduction", champ, champAcreer, data, columnNames); //$NON-NLS-1$
        data = tabCR.getData();
        columnNames = tabCR.getColumnNames();
        jtableau = new JTable(tabCR);
       
        jtableau.setDefaultRenderer(String.class, new NullRenderer());
        jtableau.setDefaultRenderer(Double.class, new NullRenderer());
        jtableau.setDefaultRenderer(Integer.class, new NullRenderer());
            
        JInternalFrame fen = new JInternalFrame("future donn\u221a\u00a9es", true, true, true, true); //$NON-NLS-1$
        Font f = new Font("SansSerif", Font.PLAIN, 24); //$NON-NLS-1$
		fen.setFont(f);
        // This fixed size lasts only until setSize(taille) below, which uses the replaced frame's
        // size, or zero if none matched.
        fen.setSize(500,500);
        add(fen);
		fen.setForeground(Color.black);
		fen.setBackground(Color.lightGray);

		JScrollPane scrollPane = new JScrollPane(jtableau);
        scrollPane.setWheelScrollingEnabled(true);
        fen.getContentPane().add(scrollPane);
        jtableau.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                reagitClic(evt, jtableau);
            }
        });
        
        JInternalFrame [] fenetres=this.getAllFrames();
        int i;
        Point position = new Point(0,0);
        Dimension taille = new Dimension(0,0);
        for (i=0; i<fenetres.length; i++){
        	String title=fenetres[i].getTitle();
        	if (title.equals(Messages.getString("FenetreMilieu.36"))){ //$NON-NLS-1$
        		position=fenetres[i].getLocation();
        		taille=fenetres[i].getSize();
        		fenetres[i].setVisible(false);
        		fenetres[i].dispose();
        	}
        }
        	
		
		fen.setTitle(Messages.getString("FenetreMilieu.37")); //$NON-NLS-1$
		fen.setLocation(position);
		fen.setSize(taille);

		fen.setVisible(true);
		fen.show();
		
	}

	/**
	 * Adds an untitled 500 by 500 frame, then, for every frame on the desktop, hides those with
	 * either of two bundle titles and shows and retitles all the others, including the new one and
	 * any map frames.
	 */
	public void creerFenetreProjeter(String champACreer, String varR1,
			String varR2, int ecartAnneesR, int ecartAnneesProj) {
		int largeur = (int)getWidth()/2;
        int hauteur = (int)getHeight()/2;

        JInternalFrame tab = new JInternalFrame();
        add(tab);
        tab.setSize(500,500);
		tab.setForeground(Color.black);
		tab.setBackground(Color.lightGray);
		tab.setVisible(true);
		tab.show();
		

        JInternalFrame [] fenetres=this.getAllFrames();
        int i=0;
        // No frame is disposed here; hidden frames stay in getAllFrames and will be visited by
        // later loops.
        for (i=0; i<fenetres.length; i++){
        	String title=fenetres[i].getTitle();
        	if (title.compareTo(Messages.getString("FenetreMilieu.39"))==0){ //$NON-NLS-1$
        		fenetres[i].setVisible(false);
        	} else if (title.compareTo(Messages.getString("FenetreMilieu.40"))==0){ //$NON-NLS-1$
        			fenetres[i].setVisible(false);
        	} else {
        		fenetres[i].show();
        		fenetres[i].setTitle(Messages.getString("FenetreMilieu.41")); //$NON-NLS-1$
        	}
        }
		
	}

	/**
	 * Lays out every frame that is not iconified in a cascade starting at (0,0), each at half the
	 * desktop's size, stepping by distanceFenetre and wrapping like the creation methods; while
	 * distanceFenetre is still 0, all frames share the origin.
	 */
	public void fenetreCascade() 
	{
		JInternalFrame [] fenetres=this.getAllFrames();
		int x = 0;
        int y = 0;
        int largeur = this.getWidth()/2;
        int hauteur = this.getHeight()/2;
        for (int i=0; i<fenetres.length; ++i) 
        {
        	if (!fenetres[i].isIcon()) 
        	{
        		try 
        		{
        			// If un-maximizing is vetoed, the exception skips the reshape, so that frame
        			// stays as it was and the position does not advance.
        			fenetres[i].setMaximum(false);
                    fenetres[i].reshape(x, y, largeur, hauteur);
                    x += distanceFenetre;
                    y += distanceFenetre;
                    if ((x + largeur) > this.getWidth()) x = 0;
            		if ((y + hauteur) > this.getHeight()) y = 0;
        		} catch (Exception e) {}
        	}
        }
	}
	
	/**
	 * Tiles the frames that are not iconified in a grid, column by column; the rightmost extra
	 * columns get one more row each, so the count fills the grid exactly.
	 */
	public void fenetreMosaique() 
	{
		JInternalFrame[] fenetres=this.getAllFrames();
		int cptrFenetres = 0;
        for (int i=0; i<fenetres.length; ++i) 
        {
        	if (!fenetres[i].isIcon()) cptrFenetres++;
        }
        // aucune fenetre a disposer
        if (cptrFenetres == 0) return;
        // Example with 5 frames: lignes=2, colonnes=2, extra=1; frames 1 and 2 fill column 0 at
        // half height; then c=1 equals colonnes-extra, so lignes becomes 3 and frames 3 to 5 fill
        // column 1 at a third of the height.
        int lignes = (int)Math.sqrt(cptrFenetres);
        int colonnes = cptrFenetres / lignes;
        int extra = cptrFenetres % lignes;
        int largeur = this.getWidth() / colonnes;
        int hauteur = this.getHeight() / lignes;
        int l = 0; int c = 0;
        for (int i=0; i<fenetres.length; ++i)
        {
        	if (!fenetres[i].isIcon()) 
        	{
        		try 
        		{
        			fenetres[i].setMaximum(false);
        			fenetres[i].reshape(c * largeur, l * hauteur, largeur,
        			                            hauteur);
        			// A finished column moves placement to the next column; lignes stays at least
        			// 1 because the count is at least 1.
        			if (++l == lignes) 
        			{
        				l = 0;
        				c++;
        				if (c == (colonnes - extra)) 
        				{
        					lignes++;
        					hauteur=this.getHeight() / lignes;
        				}
        			}
        		} catch(Exception e) {}
        	}
        }
	
	}

	/**
	 * Stacks the frames that are not iconified at full width in equal bands; for example, 3 frames
	 * in a 600-pixel-high desktop get y = 0, 200, 400, each 200 high.
	 */
	public void fenetreMosaiqueH() 
	{
		// les fenetres non reduites, l'une au-dessus de l'autre sur toute la largeur
		Vector visibles = new Vector();
		JInternalFrame[] fenetres=this.getAllFrames();
		for (int i=0; i<fenetres.length; ++i)
		{
			if (!fenetres[i].isIcon()) visibles.add(fenetres[i]);
		}
		for (int i=0; i<visibles.size(); ++i)
		{
			JInternalFrame fen = (JInternalFrame) visibles.get(i);
			try
			{
				fen.setMaximum(false);
				fen.reshape(0, i * getHeight() / visibles.size(), getWidth(), getHeight() / visibles.size());
			} catch(Exception e) {}
		}
	}
	

	
	public Vector getColumnNames() {
        return columnNames;
    }
    
    /**
     * Returns the shared row vector data, the same object as getDataVector, not the tableau array.
     */
    public Vector getTableau() {
        return data;
    }
    public Vector getDataVector() {
        return data;
    }

	/**
	 * Converts the selected view row to a model row (unchanged when the JTable has no row sorter),
	 * or passes -1 when nothing is selected, then sets it as the selection of the map background
	 * the main window reports and repaints that map.
	 */
	private void reagitClic(MouseEvent evt, JTable jtableau) {
		int numLigneSel= jtableau.getSelectedRow() < 0 ? -1 : jtableau.convertRowIndexToModel(jtableau.getSelectedRow());
		base.getPanneauCentral().getFenetreCarte().getPanneauCarte().getFondCarte().setPSel(numLigneSel);
		base.getPanneauCentral().getFenetreCarte().getPanneauCarte().repaint();
	}

	
	/**
	 * Registered as an ActionListener, but it does nothing with any event.
	 */
	public void actionPerformed(ActionEvent evt) {
	}

	
	/**
	 * Linear search of jtableau's rows in view order, comparing column 0 with geoCode; it returns
	 * the first match, and a non-String value in column 0 throws ClassCastException.
	 */
	public int chercheGeoCode(String geoCode){
		//renvoie le numero de ligne associe au geocode
		//revoie -1 si le geocode n'est pas trouve
		int i=0;
		for (i=0; i<jtableau.getRowCount(); i++){
			if ( ((String)jtableau.getValueAt(i, 0)).equals(geoCode) ) return i;
		}
		return -1;
	}

	public FenetrePrincipale getBase(){
		return base;
	}

	public int getNbFen3D() {
		return nbFen3D;
	}

	public Transform3D getRotation() {
		return rotation;
	}

	public void setRotation(Transform3D rotation) {
		this.rotation = rotation;
	}

	/**
	 * Changing the count from outside changes what the next creerFenetre3D call builds, for
	 * example resetting it to 0 makes it rebuild window 1.
	 */
	public void setNbFen3D(int nbFen3D) {
		this.nbFen3D = nbFen3D;
	}
}
