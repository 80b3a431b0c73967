/*
 * Builds and runs the main Swing window: a menu bar and a toolbar around a central desktop
 * (FenetreMilieu) that holds internal frames for the data table, the map, the legend and 3D views.
 * Opening a .scap file or importing a MapInfo .mif fills three shared fields: the column list c,
 * the flat value vector t and the Carte. Menu handlers pass these to dialogs and to the map's
 * FondCarte, then read c and t back from panneauCentral, so the fields follow the displayed table.
 * Loading a study enables the save, analysis and data items, and fermer turns them off again.
 * Closing, quitting and fermer all delete the temporary files held by the current FichierSCAP.
 */
package guiInterface;

import carto.Carte;
import carto.FondCarte;

import donnees.champDonnees;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * 
 * fenêtre principale de l'application
 *
 */

public class FenetrePrincipale extends JFrame implements ActionListener {
 	/**
 	 * Column descriptors: exporterXLS casts each element to champDonnees and reads its nom and
 	 * typeI. The vector is replaced from panneauCentral.getColumnNames after opening, importing
 	 * and the field dialogs.
 	 */
 	public Vector c;
 	/**
 	 * Cell values stored row after row in one vector, so row i, column j is at index i*c.size()+j.
 	 * For example, with 3 columns, row 2, column 1 is index 7.
 	 */
 	public Vector t;
 	/**
 	 * Map state shared with the map panel and the legend. It is set by ouverture or
 	 * importerMIFAction, read by the analysis handlers and recyclage, and passed to enregistrerZIP
 	 * on save.
 	 */
 	public Carte carte;
 	/**
 	 * Not assigned in this class; importDAction passes newC and newT, together with c and t, to
 	 * creeFenetreDonneesImportXLS once the import dialog returns.
 	 */
 	public Vector newC;
 	public Vector newT;
 	/**
 	 * Path of the last chosen .mif file; it is set before the map window is built from it.
 	 */
 	public String cheminFichOuv;
 	/**
 	 * Keeps the last opened path: ouverture writes it, and itemDernier takes its label and its
 	 * reopen path from here.
 	 */
 	public fichierINI fINI = new fichierINI();
 	/**
 	 * The open study and its extracted temporary files. It is null until a file is opened or
 	 * imported, which is why every cleanup path tests it first.
 	 */
 	public FichierSCAP fichier;

 	public JMenuBar		barreMenu;
	public BarreOutil	barreOutil;

	public PanneauDroite panneauDroite;
	public FenetreMilieu 	panneauCentral;
	public FenetreLegende 	panneauLegende;
	public Arborescence 	arbre;
	
	public static JMenu 		mCarte, mEnrichissements, mImage, mCommentaires, 
							 	itemEchGraph, itemExporter, mFenetres, mAide, mFichier, mEdition, mDonnees;
	public static JMenuItem 	itemExportComm, itemPostscript, itemSupprFond, itemTrier, 
								itemImprimer, itemSupprSymb, itemDeplacerSymb, itemImporterMIF, 
								itemFermerIm, itemChoroHach, itemChoroCouleur, itemAffichDonneeFlux, 
								itemMosaV, itemEtiquetteAuto, itemOuvrirIm, 
								itemAjoutSymb, itemSupprLib, itemSupprTousLib, itemSupprAnalyses, 
								itemSupprTousSymb, itemSupprEch, itemAjouModifFond, itemMosaH, itemEMF, 
								itemCreerChamp, itemExportD, itemAPropos, itemSymboliqueFlux, 
								itemFermer, itemCascade, itemBMP, itemModifAjouComm, itemImportDFlux, 
								itemCarteLissee, itemOuvrir, itemImportD, 
								itemPreference, itemCopierEMF, itemSymbolique, itemCarteJTS, itemAjouLib, 
								itemNomEtud, itemQuitter, itemProj, 
								itemCopierBMP, itemCentrReduc, itemModifTextLib, itemUtilisation, 
								itemCalcChamp, itemDeplacerLib, itemEnregistrerTout, itemEnregistrer, 
								itemAjoutEch, itemSupprDFlux, itemNouveau, itemCopierD, 
								itemSupprChamp, itemMEP, itemJTS;
	/**
	 * Reopens the last path stored in fINI (Ctrl+1). Each successful ouverture replaces its text
	 * with the full path.
	 */
	public JMenuItem itemDernier;
	public JMenuItem itemCarte3d;
	public JMenuBar menu;

	public static JSeparator 	jSeparator9, jSeparator8, jSeparator7, jSeparator6, jSeparator5, 
								jSeparator4, jSeparator3, jSeparator2, jSeparator211111, 
								jSeparator2111, jSeparator211, jSeparator21111, jSeparator2111111, 
								jSeparator2211111, jSeparator21, jSeparator10;

	/**
	 * Builds the whole window but leaves it hidden; main calls setVisible.
	 */
	public FenetrePrincipale() {
		initComponents();
	}

	/**
	 * System.err is replaced first by a MessageErreur wrapped around the original stream, so error
	 * output from the setup that follows already passes through it. The method then sets the
	 * system look and feel, puts the toolbar north and the desktop in the centre, and creates
	 * every item before configuring them. Items that need loaded data start disabled; ouverture
	 * and importerMIFAction enable them.
	 */
	private void initComponents() { 
		// redirection des failles système
		System.setErr(new MessageErreur(System.err));

		barreMenu = new JMenuBar();
		barreOutil = new BarreOutil(this);
		panneauCentral = new FenetreMilieu(this);

		// If the system look and feel cannot be loaded, the exception is ignored and the current
		// look and feel stays.
		try {UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());}
		catch(InstantiationException|ClassNotFoundException|UnsupportedLookAndFeelException|IllegalAccessException e) {}
		setTitle(Messages.getString("FenetrePrincipale.0")); //$NON-NLS-1$
		getContentPane().setLayout(new BorderLayout());
		// The frame opens maximised in both directions.
		setExtendedState(MAXIMIZED_BOTH);

		// Closing the window from its title bar goes through exitForm, which deletes the temporary
		// files before the JVM exits.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		rootPane.setBackground(Color.WHITE);
		// barre d'outil
		getContentPane().add("North", barreOutil); //$NON-NLS-1$
		// "North" and "Center" are BorderLayout constraint strings; the desktop fills all the
		// space the toolbar leaves.
		getContentPane().add("Center", panneauCentral); //$NON-NLS-1$
		
		// menu FICHIER
		mFichier = new JMenu();
		// Every menu item and separator is constructed here before any is configured. The blocks
		// below then set text, accelerators and listeners and add the items to their menus in
		// display order.
		itemOuvrir = new JMenuItem();
		
		itemEnregistrer = new JMenuItem();
		itemEnregistrerTout = new JMenuItem();
		itemFermer = new JMenuItem();
		jSeparator2 = new JSeparator();
		itemImporterMIF = new JMenuItem();
		itemImportD = new JMenuItem();
		itemExportD = new JMenuItem();
		jSeparator211 = new JSeparator();
		itemImportDFlux = new JMenuItem();
		itemSupprDFlux = new JMenuItem();
		jSeparator2111 = new JSeparator();
		itemImprimer = new JMenuItem();
		itemPreference = new JMenuItem();
		jSeparator21111 = new JSeparator();
		itemNomEtud = new JMenuItem();
		jSeparator211111 = new JSeparator();
		itemQuitter = new JMenuItem();
		jSeparator2111111 = new JSeparator();
		itemDernier = new JMenuItem();
		jSeparator2211111 = new JSeparator();
		
		// menu EDITION
		mEdition = new JMenu();
		itemCopierBMP = new JMenuItem();
		itemCopierEMF = new JMenuItem();
		itemCopierD = new JMenuItem();
		
		// menu CARTE
		mCarte = new JMenu();
		itemChoroCouleur = new JMenuItem();
		itemChoroHach = new JMenuItem();
		jSeparator3 = new JSeparator();
		itemCarteLissee = new JMenuItem();
		jSeparator4 = new JSeparator();
		itemSymbolique = new JMenuItem();
		itemSymboliqueFlux = new JMenuItem();
		jSeparator5 = new JSeparator();
		itemSupprAnalyses = new JMenuItem();
		jSeparator10 = new JSeparator();
		itemCarteJTS = new JMenuItem();
		itemCarte3d = new JMenuItem();
		
		// menu DONNEES
		mDonnees = new JMenu();
		itemCreerChamp = new JMenuItem();
		itemCalcChamp = new JMenuItem();
		itemSupprChamp= new JMenuItem();
		jSeparator6 = new JSeparator();
		itemTrier = new JMenuItem();
		itemCentrReduc = new JMenuItem();
		itemProj = new JMenuItem();
		
	//----CACHE----
		// menu image
		mImage = new JMenu();
		itemOuvrirIm = new JMenuItem();
		itemFermerIm = new JMenuItem();
		
		// menu commentaires
		mCommentaires = new JMenu();
		itemModifAjouComm = new JMenuItem();
		itemExportComm = new JMenuItem();
		
		// menu enrichissement de la carte
		mEnrichissements = new JMenu();
		itemAjouModifFond = new JMenuItem();
		itemSupprFond = new JMenuItem();
		itemEtiquetteAuto = new JMenuItem();
		itemEchGraph = new JMenu();
		itemAjoutEch = new JMenuItem();
		itemSupprEch = new JMenuItem();
		jSeparator7 = new JSeparator();
		itemAjoutSymb = new JMenuItem();
		itemDeplacerSymb = new JMenuItem();
		itemSupprSymb = new JMenuItem();
		itemSupprTousSymb = new JMenuItem();
		jSeparator8 = new JSeparator();
		itemAjouLib = new JMenuItem();
		itemDeplacerLib = new JMenuItem();
		itemModifTextLib = new JMenuItem();
		itemSupprLib = new JMenuItem();
		itemSupprTousLib = new JMenuItem();
		
		// menu FENETRE
		mFenetres = new JMenu();
		itemAffichDonneeFlux = new JMenuItem();
		jSeparator9 = new JSeparator();
		itemCascade = new JMenuItem();
		itemMosaV = new JMenuItem();
	    itemMosaH = new JMenuItem();
	    
	    // menu AIDE
	    mAide = new JMenu();
	    itemUtilisation = new JMenuItem();
	    itemAPropos = new JMenuItem();
	    itemMEP = new JMenuItem();
	
	    
	    mFichier.setText(Messages.getString("FenetrePrincipale.3")); //$NON-NLS-1$
		// Ctrl+O opens a file. Once ouverture disables this item, its accelerator no longer fires
		// either, so only one study is open at a time.
		itemOuvrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		itemOuvrir.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemOuvrir.setText(Messages.getString("FenetrePrincipale.5")); //$NON-NLS-1$
		itemOuvrir.setHorizontalTextPosition(SwingConstants.LEFT);
		itemOuvrir.setHorizontalAlignment(SwingConstants.LEFT);
		itemOuvrir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ouvrirAction(evt);
			}
		});
		mFichier.add(itemOuvrir);

		itemEnregistrer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		itemEnregistrer.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemEnregistrer.setText(Messages.getString("FenetrePrincipale.7")); //$NON-NLS-1$
		itemEnregistrer.setHorizontalTextPosition(SwingConstants.LEFT);
		itemEnregistrer.setHorizontalAlignment(SwingConstants.LEFT);
		// Saving needs loaded data, so this item starts disabled. ouverture and importerMIFAction
		// enable it, and fermer disables it again.
		itemEnregistrer.setEnabled(false);
		itemEnregistrer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				EnregistrerAction(evt);
			}
		});
		mFichier.add(itemEnregistrer);

		// Ctrl+F4 runs fermer, which deletes the temporary files and disposes every internal
		// frame.
		itemFermer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.CTRL_MASK));
		itemFermer.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemFermer.setText(Messages.getString("FenetrePrincipale.9")); //$NON-NLS-1$
		itemFermer.setHorizontalTextPosition(SwingConstants.LEFT);
		itemFermer.setHorizontalAlignment(SwingConstants.LEFT);
		itemFermer.setEnabled(false);
		itemFermer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fermer();
			}
		});
		mFichier.add(itemFermer);

		mFichier.add(jSeparator2);

		itemImporterMIF.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemImporterMIF.setText(Messages.getString("FenetrePrincipale.11")); //$NON-NLS-1$
		// Importing a .mif needs no open study, so this item stays enabled from the start.
		itemImporterMIF.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				importerMIFAction(evt);
			}
		});
		mFichier.add(itemImporterMIF);
		mFichier.add(jSeparator2111111);

		// Ctrl+Q quits through itemQuitterActionPerformed, which does the same temp-file cleanup
		// as closing the window.
		itemQuitter.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
		itemQuitter.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemQuitter.setText(Messages.getString("FenetrePrincipale.13")); //$NON-NLS-1$
		itemQuitter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemQuitterActionPerformed(evt);
			}
		});
		mFichier.add(itemQuitter);

		itemDernier.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, ActionEvent.CTRL_MASK));
		itemDernier.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		// At start-up the label comes from the ini file's name; ouverture later replaces it with
		// the opened path.
		itemDernier.setText(fINI.getName());
		itemDernier.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemDernierActionPerformed(evt);
			}
		});
		// Paths saved by enregistrement or imported by importerMIFAction are appended to mFichier
		// after the separator added below.
		mFichier.add(itemDernier);
		mFichier.add(jSeparator2211111);

		barreMenu.add(mFichier);
		
	//-- item menu CARTE
		mCarte.setText(Messages.getString("FenetrePrincipale.14")); //$NON-NLS-1$
		itemChoroCouleur.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemChoroCouleur.setText(Messages.getString("FenetrePrincipale.16")); //$NON-NLS-1$
		// Each analysis item starts disabled and is enabled once a map is loaded.
		itemChoroCouleur.setEnabled(false);
		itemChoroCouleur.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemChoroCouleurActionPerformed(evt);
			}
		});
		mCarte.add(itemChoroCouleur);

		itemSymbolique.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemSymbolique.setText(Messages.getString("FenetrePrincipale.18")); //$NON-NLS-1$
		itemSymbolique.setEnabled(false);
		itemSymbolique.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemSymboliqueActionPerformed(evt);
			}
		});
		mCarte.add(itemSymbolique);

		itemSupprAnalyses.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemSupprAnalyses.setText(Messages.getString("FenetrePrincipale.20")); //$NON-NLS-1$
		itemSupprAnalyses.setEnabled(false);
		itemSupprAnalyses.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Runs recyclage, which clears the analyses on the Carte and removes the legend
				// window.
				recyclage();
			}
		});
		mCarte.add(itemSupprAnalyses);
		mCarte.add(jSeparator10);

		itemCarte3d.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemCarte3d.setText(Messages.getString("FenetrePrincipale.85")); //$NON-NLS-1$
		itemCarte3d.setEnabled(false);
		itemCarte3d.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemCarte3dActionPerformed(evt);
			}
		});
		mCarte.add(itemCarte3d);

		itemCarteJTS.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemCarteJTS.setText(Messages.getString("FenetrePrincipale.86")); //$NON-NLS-1$
		// Unlike the other map items, this one starts enabled. Its handler reads
		// panneauCentral.fenetre.panneauCarte, so it expects a map window to exist.
		itemCarteJTS.setEnabled(true);
		itemCarteJTS.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemCarteJTSActionPerformed(evt);
			}
		});
		mCarte.add(itemCarteJTS);

		barreMenu.add(mCarte);
		
		
	//-- item menu DONNEES
		mDonnees.setText(Messages.getString("FenetrePrincipale.21")); //$NON-NLS-1$
		itemImportD.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemImportD.setText(Messages.getString("FenetrePrincipale.23")); //$NON-NLS-1$
		itemImportD.setEnabled(false);
		itemImportD.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				importDAction(evt);
			}
		});
		mDonnees.add(itemImportD);

		itemExportD.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemExportD.setText(Messages.getString("FenetrePrincipale.25")); //$NON-NLS-1$
		itemExportD.setEnabled(false);
		itemExportD.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Writes the current c and t to an .xls workbook chosen by the user.
				exporterXLS();
			}
		});
		mDonnees.add(itemExportD);
		mDonnees.add(jSeparator211);

		itemCreerChamp.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemCreerChamp.setText(Messages.getString("FenetrePrincipale.27")); //$NON-NLS-1$
		itemCreerChamp.setEnabled(false);
		itemCreerChamp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemCreerChampActionPerformed(evt);
			}
		});
		mDonnees.add(itemCreerChamp);

		itemCalcChamp.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemCalcChamp.setText(Messages.getString("FenetrePrincipale.90")); //$NON-NLS-1$
		itemCalcChamp.setEnabled(false);
		itemCalcChamp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemCalcChampActionPerformed(evt);
			}
		});
		mDonnees.add(itemCalcChamp);

		itemSupprChamp.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemSupprChamp.setText(Messages.getString("FenetrePrincipale.29")); //$NON-NLS-1$
		itemSupprChamp.setEnabled(false);
		itemSupprChamp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemSupprChampActionPerformed(evt);
			}
		});
		mDonnees.add(itemSupprChamp);
		jSeparator6.setPreferredSize(new Dimension(200, 10));
		mDonnees.add(jSeparator6);

		itemCentrReduc.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemCentrReduc.setText(Messages.getString("FenetrePrincipale.31")); //$NON-NLS-1$
		itemCentrReduc.setEnabled(false);
		itemCentrReduc.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				itemCentrerReduireActionPerformed(evt);
			}
		});
		mDonnees.add(itemCentrReduc);
		barreMenu.add(mDonnees);
		
		
	// FENETRES
		mFenetres.setText(Messages.getString("FenetrePrincipale.32")); //$NON-NLS-1$
		itemMEP.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemMEP.setText(Messages.getString("FenetrePrincipale.34")); //$NON-NLS-1$
		// Opens the page-layout window through afficheMiseEnPage; it is enabled from the start.
		itemMEP.setEnabled(true);
		itemMEP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				afficheMiseEnPage();
			}
		});
		mFenetres.add(itemMEP);
		jSeparator9.setPreferredSize(new Dimension(200, 10));
		mFenetres.add(jSeparator9);
		
		itemCascade.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemCascade.setText(Messages.getString("FenetrePrincipale.36")); //$NON-NLS-1$
		itemCascade.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cascade(evt);
			}
		});
		mFenetres.add(itemCascade);

		// F2 with no modifier tiles the windows vertically.
		itemMosaV.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		itemMosaV.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemMosaV.setText(Messages.getString("FenetrePrincipale.38")); //$NON-NLS-1$
		// The item is added before its listener is attached; this order is harmless because the
		// listener only matters when the item is clicked. ouverture and importerMIFAction also
		// click it with doClick.
		mFenetres.add(itemMosaV);
		itemMosaV.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mosaique(evt);
			}
		});

		itemMosaH.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemMosaH.setText(Messages.getString("FenetrePrincipale.40")); //$NON-NLS-1$
		mFenetres.add(itemMosaH);
		itemMosaH.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Horizontal tiling calls the desktop directly, without a wrapper method.
				panneauCentral.fenetreMosaiqueH();
			}
		});
		
		barreMenu.add(mFenetres);
		
		
	// AIDE
	    mAide.setText(Messages.getString("FenetrePrincipale.41")); //$NON-NLS-1$
	    itemUtilisation.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
	    itemUtilisation.setText(Messages.getString("FenetrePrincipale.43")); //$NON-NLS-1$
	    itemUtilisation.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(ActionEvent evt) {
	            appelAide();
	        }
	    });
	    mAide.add(itemUtilisation);
	    
	    itemAPropos.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
	    itemAPropos.setText(Messages.getString("FenetrePrincipale.45")); //$NON-NLS-1$
	    itemAPropos.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(ActionEvent evt) {
	            afficheBDAPropos();
	        }
	    });
	    mAide.add(itemAPropos);
	    
	    barreMenu.add(mAide);
	    
	    setJMenuBar(barreMenu);
	    // createImage returns null when the resource is missing or cannot be read, and that null
	    // is passed straight to setIconImage.
	    Image icone = createImage("/ressources/icone.png"); //$NON-NLS-1$
		setIconImage(icone);
	}

	
/****************************************************/
	/*                  Actions                         */
	/****************************************************/
	
	protected void itemCarteJTSActionPerformed(ActionEvent evt) {
		// Runs testJTS on the FondCarte of the current map window.
		panneauCentral.fenetre.panneauCarte.getFondCarte().testJTS();
	}
	
	
	private void afficheBDAPropos() {
		// The dialog is centred on the main window before it is shown.
		BoiteDialogueAPropos bdAPropos = new BoiteDialogueAPropos(this, false);
		bdAPropos.setLocationRelativeTo(this);
		bdAPropos.setVisible(true);
	}
	
	protected void appelAide() {
		// The help page is found on the classpath and its URL string is handed to BrowserControl.
		// If the resource is absent, getResource returns null and toString throws a
		// NullPointerException.
		BrowserControl.displayURL(FenetrePrincipale.class.getResource("/ressources/scapj_aide.html").toString()); //$NON-NLS-1$
	}

	
	/**
	 * Window-close handler: it deletes the current study's temporary files, then ends the process.
	 */
	private void exitForm(WindowEvent evt) {
		// suppression des fichiers temporaires
		if (fichier != null) {
			// Each of the four files is checked for null on its own, so a missing one does not
			// stop the others from being deleted.
			if (fichier.getfichierFond() != null)
				fichier.getfichierFond().delete();
			if (fichier.getfichierDonnees() != null)
				fichier.getfichierDonnees().delete();
			if (fichier.getfichierCarte() != null) 
				fichier.getfichierCarte().delete();
			if (fichier.getfichierTemp() != null) 
				fichier.getfichierTemp().delete();
		}
		// File.delete results are ignored, so the process exits with status 0 even if a deletion
		// failed.
		System.exit(0);
	}

	
	private void cascade(ActionEvent evt) {
		panneauCentral.fenetreCascade();
	}

	
	private void mosaique(ActionEvent evt) {
		panneauCentral.fenetreMosaique();
	}

    /**
	 * Affiche une file chooser pour choisir où enregistrer le fichier
	 * enregistre ensuite les données dans le fichier choisi
	 */
	public void EnregistrerAction(ActionEvent evt) {
		// affichage de la file chooser pour choisir le fichier de sauvegarde
		ExampleFileFilter scapFondFilter = new ExampleFileFilter("scap"); //$NON-NLS-1$
		
		// Shows a save dialog filtered on .scap and sends the chosen path, with its extension
		// added if needed, to enregistrement.
		JFileChooser saveF = new JFileChooser();
		saveF.setDialogTitle(Messages.getString("FenetrePrincipale.50")); //$NON-NLS-1$
		saveF.setFileFilter(scapFondFilter);
		// Only CANCEL_OPTION returns early here; any other result goes on to read the selected
		// file.
		int returnVal = saveF.showSaveDialog(this);

		if (returnVal == JFileChooser.CANCEL_OPTION)
			return;

		String fichierE = saveF.getSelectedFile().getPath();
		// The extension is added only when it is missing: "etude" becomes "etude.scap", while
		// "etude.scap" stays as it is.
		if (!fichierE.endsWith(".scap")) //$NON-NLS-1$
			fichierE += ".scap"; //$NON-NLS-1$

		enregistrement(fichierE);
	}

	
	/**
	 * Enregistre les données (carte, données attributaires et carto) dans un fichier compressé
	 * @param fichierE
	 */
	public void enregistrement(String fichierE) {
		// 99 means no frame with that title has been found yet. The loop below replaces it with
		// the index of a matching frame.
		int panneauC = 99, panneauD = 99;
		// recherche du panneau de la carte
		JInternalFrame[] fenetres = panneauCentral.getAllFrames();
		// Internal frames are matched by their localised titles. If several frames share a title,
		// the last one wins.
		for (int i = 0; i < fenetres.length; i++) {
			if (fenetres[i].getTitle().equals(Messages.getString("FenetrePrincipale.54"))) //$NON-NLS-1$
				panneauC = i;
			if (fenetres[i].getTitle().equals(Messages.getString("FenetrePrincipale.55"))) //$NON-NLS-1$
				panneauD = i;
		}
		// si aucun panneau de carte n'est ouvert
		if (panneauC == 99)
			return;
		// The frame found with the map title is cast to FenetreCarte, so any frame with that title
		// must be one.
		FondCarte fond = ((FenetreCarte) fenetres[panneauC]).panneauCarte.getFondCarte();
		// sauvegarde des données
		try {
			// fichier must be non-null here; ouverture and importerMIFAction set it before they
			// lead to a save. The background, the columns, the values and the Carte all go into
			// one archive.
			fichier.enregistrerZIP(fichierE, fond, c, t, carte);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			// On an I/O failure, the trace is printed and the history entry and item changes below
			// are skipped.
			return;
		}
		// ajout de l'item enregistré dans la liste des derniers fichiers manipulés
		JMenuItem itemChem = new JMenuItem();
		// Each successful save appends a new history item, so saving the same path twice lists it
		// twice. These items get no listener.
		itemChem.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		itemChem.setText(fichierE);
		itemChem.setEnabled(true);
		mFichier.add(itemChem);
		
		// The wait cursor surrounds the item changes below and is reset at the end.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	//------- activation d'un panel de traitements rapides --------------------------------------------------------
			itemCreerChamp.setEnabled(true);
			// After a save, the field-editing items are enabled.
			itemCalcChamp.setEnabled(true);
			itemSupprChamp.setEnabled(true);
			itemTrier.setEnabled(true);
			itemCentrReduc.setEnabled(true);
			itemProj.setEnabled(true);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Ouvre un fichier avec le file chooser
	 * @param evt
	 */
	public void ouvrirAction(ActionEvent evt) {
		
		// Shows an open dialog filtered on .scap and passes the chosen path to ouverture.
		JFileChooser ouv = new JFileChooser(); // nouvelle fenêtre de sélection de fichier
		ExampleFileFilter scapCarteFilter = new ExampleFileFilter("scap"); //$NON-NLS-1$
		ouv.setFileFilter(scapCarteFilter);
		int returnVal = ouv.showOpenDialog(this);

		if (returnVal == JFileChooser.CANCEL_OPTION)
			return;

		String fichierO = ouv.getSelectedFile().getPath();
		// The path is compared with the literal string "null" before it is opened.
		if(fichierO.compareTo("null") != 0) //$NON-NLS-1$
			ouverture(fichierO);
	}

	
	/**
	 * Ouvre le fichier fichierO, affiche les données dans une fenêtre, ouvre la carte et met en place la sémiologie
	 * @param fichierO
	 */
	public void ouverture(String fichierO) {

		try {
			// Building the FichierSCAP reads the archive. On an IOException, the method returns
			// before any field, item or window changes.
			fichier = new FichierSCAP(fichierO);
		} catch (IOException ioe) {
			return; // FichierSCAP a déjà affiché l'erreur
		}
		
		setCursor(new Cursor(Cursor.WAIT_CURSOR)); // s'il faut attendre
		// The path is saved in the ini file and on itemDernier before the data loads, so it is
		// kept even if the map fails to load below.
		fINI.ecrire(fichierO);
		itemDernier.setText(fichierO);
		
		// création de la table des données
		panneauCentral.creerFenetreDonnees(this, fichier.getfichierDonnees().getPath());
		// c and t are read back from the new table window, so they match what it shows.
		c = panneauCentral.getColumnNames();
		t  = panneauCentral.getDataVector();
		
		// A saved Carte means the study is rebuilt from the serialised map; without one, the map
		// is built from the background file alone.
		if (fichier.getfichierCarte() != null) {
			/*
			 * Si la carte contient un fichier carte, on recharge les paramètres et on recrée la carte
			 */
			
			try (FileInputStream in = new FileInputStream(fichier.getfichierCarte().getName())) {
				// The carte file is opened by getName(), which is the bare file name. It is
				// therefore resolved against the working directory, not the file's own folder.
				ObjectInputStream s = new ObjectInputStream(in);
				// seules les classes d'une carte peuvent être lues
				s.setObjectInputFilter(ObjectInputFilter.Config.createFilter("carto.*;java.lang.*;java.util.Vector;java.util.Date;java.util.BitSet;java.awt.Font;java.awt.Color;java.awt.color.*;java.awt.geom.*;!*")); //$NON-NLS-1$
				carte = null;
				// The cast fails with ClassCastException if the stream's top object is an allowed
				// class that is not a Carte.
				carte = (Carte) s.readObject();
				
				// The map window is created first. Its FondCarte then receives the table and
				// columns, then the loaded Carte, and only then setParams.
				panneauCentral.creerFenetreCarte(this, Messages.getString("FenetrePrincipale.59"), fichier.getfichierFond().getPath()); //$NON-NLS-1$
				panneauCentral.fenetre.panneauCarte.getFondCarte().setTableauCols(t, c);
				panneauCentral.fenetre.panneauCarte.getFondCarte().setCarte(carte);
				panneauCentral.fenetre.panneauCarte.setCarte(carte);
				panneauCentral.fenetre.panneauCarte.getFondCarte().setParams();
				
				itemSupprAnalyses.setEnabled(true);
				barreOutil.bCorbeille.setEnabled(true);
				// A legend is created or refreshed only when getTypeAnalyse() is not 0. An
				// existing legend gets the new Carte instead of being rebuilt, and any 3D window
				// is refreshed.
				if (carte.getTypeAnalyse() != 0) {
					if (panneauCentral.fenLegende == null)
						panneauCentral.creerFenetreLegende(carte);
					else
						panneauCentral.fenLegende.panneauLegende.setCarte(carte);
					if (panneauCentral.fen3D != null)
						panneauCentral.fen3D.refresh();
					// This assumes fenLegende is non-null here, either because it already existed
					// or because creerFenetreLegende just set it.
					panneauCentral.fenLegende.repaint();
				}
				
			} catch (ClassNotFoundException cnfe) {
				// If the class is not found, the half-loaded study is closed with fermer, which
				// also deletes the extracted files, and the cursor is reset before returning.
				System.out.println(Messages.getString("FenetrePrincipale.60")); //$NON-NLS-1$
				cnfe.printStackTrace();
				fermer();
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			} catch (IOException ioe) {
				// Any I/O error, including a class the filter rejects, is handled the same way as
				// ClassNotFoundException.
				ioe.printStackTrace();
				fermer();
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
		} else {
			/*
			 * sinon on crée la carte à partir du seul fond de carte
			 */
		    panneauCentral.creerFenetreCarte(this, Messages.getString("FenetrePrincipale.61"), fichier.getfichierFond().getPath()); //$NON-NLS-1$
		    // The Carte that the new FondCarte holds is given to the map panel and kept in carte
		    // for the analysis handlers.
		    panneauCentral.fenetre.panneauCarte.setCarte(panneauCentral.fenetre.panneauCarte.getFondCarte().getCarte());
			// on sauve les attributs de la carte pour réutilisation
		    carte = panneauCentral.fenetre.panneauCarte.getFondCarte().getCarte();
		}
		
		// activation de la possibilité d'enregistrement et fermeture des menus-bar et outils permettant d'ouvrir un nouveau fichier
		itemEnregistrer.setEnabled(true);
		// Open is disabled so only one study is loaded at a time; fermer restores each of these
		// states.
		itemOuvrir.setEnabled(false);
		itemImportD.setEnabled(true);
		itemExportD.setEnabled(true);
		itemFermer.setEnabled(true);
		itemChoroCouleur.setEnabled(true);
		itemChoroHach.setEnabled(true);
		itemSymbolique.setEnabled(true);
		itemCarte3d.setEnabled(true);
		itemCreerChamp.setEnabled(true);
		itemCalcChamp.setEnabled(true);
		itemSupprChamp.setEnabled(true);
		itemTrier.setEnabled(true);
		itemCentrReduc.setEnabled(true);
		itemProj.setEnabled(true);
		
		barreOutil.bEnregistrer.setEnabled(true);
		barreOutil.bChoroplethe.setEnabled(true);
		barreOutil.bSymbol.setEnabled(true);

		// ajustement des fenêtres sur le bureau
		panneauCentral.fenetre.panneauCarte.grabFocus();
		// doClick runs itemMosaV's listener at once, tiling the new windows vertically.
		itemMosaV.doClick(); // mosaïque verticale tout de suite après le chargement

		// si la carte a déjà une analyse et qu'aucune légende n'est affichée, on la crée
		if ((carte.analysePlages.champNum != -1 || carte.analyseSymb.champNum != -1) && panneauCentral.fenLegende == null) {
			// A legend is created when either analysis has a champNum other than -1 and no legend
			// window exists. This also covers the branch without a saved Carte.
			panneauCentral.creerFenetreLegende(carte);
		}
				
		// The cursor is reset before the forced paint below, which draws a 10 by 10 corner of the
		// map synchronously instead of queueing a repaint.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// MAJ de l'affichage de la carte pour réajuster la bonne taille
		panneauCentral.fenetre.panneauCarte.paintImmediately(0, 0, 10, 10);
	}
	
	
	/**
	 * 
	 * Importe un fichier de données externes au format MS excel ou dBase dans la table des données du fichier actuel
	 * Fait appel à BoiteDialogueImportXLS
	 * */
	public void importDAction(ActionEvent evt) {
		// Lets the user choose an .xls or .dbf file, then runs the import dialog and reloads c and
		// t from the rebuilt table.
		JFileChooser importD = new JFileChooser(); // nouvelle fenêtre de sélection de fichier
		ExampleFileFilter importFilter = new ExampleFileFilter("xls"); //$NON-NLS-1$
		importFilter.addExtension("dbf"); //$NON-NLS-1$
		importD.setFileFilter(importFilter);
		importD.setDialogTitle(Messages.getString("FenetrePrincipale.63")); //$NON-NLS-1$
		// The return value is ignored. A fresh chooser has no selected file, so null is how
		// cancellation is detected.
		importD.showOpenDialog(this);

		if (importD.getSelectedFile() == null)
			return;

		// The wait cursor is set only after a file was chosen; the finally block resets it.
		setCursor(new Cursor(Cursor.WAIT_CURSOR)); // s'il faut attendre
		
		String fichierImport = importD.getSelectedFile().getPath();

		// appel de la boite de dialogue importXLS
		try {
			// The dialog receives the current c and t and the chosen path. The lines after
			// setVisible expect it to have finished by then.
			BoiteDialogueImportXLS bdImportD = new BoiteDialogueImportXLS(this, true, Messages.getString("FenetrePrincipale.64"), c, t, fichierImport); //$NON-NLS-1$
			bdImportD.setLocationRelativeTo(this);
			bdImportD.setVisible(true);
			
			// ajout des données importées aux données existantes
			panneauCentral.creeFenetreDonneesImportXLS(c, t, newC, newT);
			c = panneauCentral.getColumnNames();
			t = panneauCentral.getDataVector();
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	
	/**
	 * Importe un fichier de données spatiales mapinfo au format .mif + .mid
	 * @param evt
	 */
	public void importerMIFAction(ActionEvent evt) {
		// Imports a .mif: it builds the map and data windows, enables the study items, then saves
		// a temp.scap in the working directory.
		JFileChooser impMIF = new JFileChooser(); // nouvelle fenêtre de sélection de fichier
		ExampleFileFilter MIFFilter = new ExampleFileFilter("mif"); //$NON-NLS-1$
		impMIF.setFileFilter(MIFFilter);

		// The return value is ignored; a null selected file means nothing was chosen.
		impMIF.showOpenDialog(this);

		if (impMIF.getSelectedFile() == null)
			return;

		String chemin = impMIF.getSelectedFile().getPath();
		String nomFic = impMIF.getSelectedFile().getName();

		cheminFichOuv = chemin;
		
		// création de la fenêtre de la carte
		panneauCentral.creerFenetreCarteMIF(this, nomFic, cheminFichOuv);

		// The "null" check runs after the map window was already built from the path.
		if (cheminFichOuv.compareTo("null") != 0) { //$NON-NLS-1$

			// ajout dans l'historique
			JMenuItem itemChem = new JMenuItem();
			itemChem.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
			itemChem.setText(cheminFichOuv);
			itemChem.setEnabled(true);
			itemEnregistrer.setEnabled(true);
			mFichier.add(itemChem);
			itemFermer.setEnabled(true);
			
			setCursor(new Cursor(Cursor.WAIT_CURSOR)); // s'il faut attendre
			
			// The data window is built from the same path that was given for the map.
			panneauCentral.creerFenetreDonneesMID(cheminFichOuv);
			c = panneauCentral.getColumnNames();
			t  = panneauCentral.getDataVector();
			
			// carte is taken from the map panel so the analysis handlers work on the imported map.
			carte = panneauCentral.getFenetreCarte().getPanneauCarte().getCarte();
			
			// These are the same item and button states that ouverture sets after a load.
			itemOuvrir.setEnabled(false);
			itemImportD.setEnabled(true);
			itemExportD.setEnabled(true);
			itemFermer.setEnabled(true);
			itemChoroCouleur.setEnabled(true);
			itemChoroHach.setEnabled(true);
			itemSymbolique.setEnabled(true);
			itemCarte3d.setEnabled(true);
			itemCreerChamp.setEnabled(true);
			itemCalcChamp.setEnabled(true);
			itemSupprChamp.setEnabled(true);
			itemTrier.setEnabled(true);
			itemCentrReduc.setEnabled(true);
			itemProj.setEnabled(true);
			
			barreOutil.bEnregistrer.setEnabled(true);
			barreOutil.bChoroplethe.setEnabled(true);
			barreOutil.bSymbol.setEnabled(true);
			
			itemMosaV.doClick(); // mosaïque verticale tout de suite après le chargement
		}

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		// The save target is the working directory plus temp.scap. For example, user.dir
		// "/work/app" gives "/work/app/temp.scap".
		String baseDir = System.getProperty("user.dir"); //$NON-NLS-1$
		String nouveau = baseDir + System.getProperty("file.separator") + "temp.scap";  //$NON-NLS-1$//$NON-NLS-2$
		// An empty FichierSCAP replaces any previous one before enregistrement, which needs
		// fichier to be non-null.
		fichier = new FichierSCAP();
		// enregistrement saves only if it finds a frame whose title equals the map title message;
		// otherwise it returns without writing.
		enregistrement(nouveau);
		
		// This forces a synchronous paint of a 10 by 10 corner so the map is drawn right away.
		panneauCentral.fenetre.panneauCarte.paintImmediately(0, 0, 10, 10);
	}

	
	/**
	 * 
	 * Export des données attributaires du fichier courant au format .xls
	 * 
	 * */
	private void exporterXLS() {
		// Writes one header row of field names, then one row per record, with each cell typed from
		// its field's typeI.
		int i=0, j=0;
		// Integer division gives the row count: 12 values over 4 columns make 3 rows. An empty c
		// makes this division throw an ArithmeticException.
		int nbRows = t.size()/c.size();
		
		// Affichage du File chooser du système
		ExampleFileFilter XLSFilter = new ExampleFileFilter("xls"); //$NON-NLS-1$
		JFileChooser saveF = new JFileChooser();
		saveF.setDialogTitle(Messages.getString("FenetrePrincipale.72")); //$NON-NLS-1$
		saveF.setFileFilter(XLSFilter);
		// The return value is ignored; a null selected file means the user cancelled.
		saveF.showSaveDialog(this);
		if (saveF.getSelectedFile() == null)
			return;
		// Only NO and CANCEL stop an overwrite; any other answer, including closing the dialog,
		// goes on.
		if (saveF.getSelectedFile().exists()) {
			int reponse = JOptionPane.showConfirmDialog(this, Messages.getString("FenetrePrincipale.73")); //$NON-NLS-1$
			if (reponse == JOptionPane.NO_OPTION || reponse == JOptionPane.CANCEL_OPTION)
				return;
		}
		// The path is compared with the literal "null", and ".xls" is added when the name lacks
		// it, e.g. "table" becomes "table.xls".
		String fichierXLS = saveF.getSelectedFile().getPath();
		// Vérification des variables
		if (fichierXLS.equals("null")) //$NON-NLS-1$
			return;
		if (!fichierXLS.endsWith(".xls")) //$NON-NLS-1$
			fichierXLS += ".xls"; //$NON-NLS-1$
		
		// Ouverture du fichier en écriture
		try (FileOutputStream sortie = new FileOutputStream(fichierXLS)) {
			// The workbook writes into the stream opened by the try-with-resources, which closes
			// the stream after workbook.close().
			WritableWorkbook workbook = Workbook.createWorkbook(sortie);
			WritableSheet sheet = workbook.createSheet("Donn\u221a\u00a9es SCAPJ", 0); //$NON-NLS-1$

			// écriture du nom des colonnes
			for (i=0 ; i<c.size() ; i++) {
				// Row 0 holds the field names, so record i goes to sheet row i+1.
				Label lchamp =new Label(i,0,((champDonnees)c.elementAt(i)).nom);
				sheet.addCell(lchamp);
			}

			// Remplissage des cellules
			for (i=0 ; i<nbRows ; i++) {
				// Cell (column j, row i+1) takes t at index i*c.size()+j. With 4 columns, record
				// 2, column 3 reads index 11 and is written to sheet row 3.
				for (j=0 ; j<c.size() ; j++) {
					// typeI 0 expects an Integer, 1 a String and 2 a Double; any other value
					// leaves the cell empty. A stored object of another class throws
					// ClassCastException.
					switch (((champDonnees)c.elementAt(j)).typeI) {
					// champ entier
					case 0:
						// Integers are written as numeric cells through doubleValue, so 7 becomes
						// 7.0 in the workbook.
						jxl.write.Number lEntier = new jxl.write.Number(j, i+1, ((Integer)t.elementAt(i*c.size()+j)).doubleValue());
						sheet.addCell(lEntier);
						break;
						
					// champ texte
					case 1:
						// A null String in t gives a label with no text.
						Label lTexte = new Label(j, i+1, (String)t.elementAt(i*c.size()+j));
						sheet.addCell(lTexte);
						break;
						
					// champ à virgule
					case 2:
						jxl.write.Number lVirgule = new jxl.write.Number(j, i+1, ((Double)t.elementAt(i*c.size()+j)).doubleValue());
						sheet.addCell(lVirgule);
						break;
					}
				}
			}

			// write() must come before close() for the cells to reach the stream.
			workbook.write();
			workbook.close();
		} catch (IOException ioe) {ioe.printStackTrace();
		} catch (RowsExceededException e) {e.printStackTrace();
		} catch (WriteException e) {e.printStackTrace();
		}
	}

	
	/**
	 * Each field dialog gets the current c and t. When it returns, c and t are re-read from
	 * panneauCentral, using getTableau rather than getDataVector as on open.
	 */
	private void itemSupprChampActionPerformed(ActionEvent evt) {
		BoiteDialogueSupprChamp bdSupprChamp = new BoiteDialogueSupprChamp(this, t, c);
		bdSupprChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();
	}

	/**
	 * Same pattern as removing a field: the creation dialog, then both vectors re-read.
	 */
	private void itemCreerChampActionPerformed(ActionEvent evt) {
		BoiteDialogueCreerChamp bdCreerChamp = new BoiteDialogueCreerChamp(this, c, t);
		bdCreerChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();
	}

	/**
	 * Sort dialog with the same re-read of c and t afterwards.
	 */
	private void itemTrierActionPerformed(ActionEvent evt) {
		BoiteDialogueTrier bdTrierChamp = new BoiteDialogueTrier(this, c, t);
		bdTrierChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();
	}

	/**
	 * Calculation dialog; the new column shows up in c and t only through the re-read below.
	 */
	private void itemCalcChampActionPerformed(ActionEvent evt) {
		BoiteDialogueCalcChamp bdCalcChamp = new BoiteDialogueCalcChamp(this, c, t);
		
		bdCalcChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();
	}

	/**
	 * Centre-and-reduce dialog; the table is rebuilt before c and t are refreshed.
	 */
	private void itemCentrerReduireActionPerformed(ActionEvent evt) {
		BoiteDialogueCentreReduireChamp bdCRChamp = new BoiteDialogueCentreReduireChamp(this, c, t);
		bdCRChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();
	}

	/**
	 * Projection dialog with the same refresh of c and t.
	 */
	private void itemProjeterActionPerformed(ActionEvent evt) {
		BoiteDialogueProjeter bdProj = new BoiteDialogueProjeter(this, c, t);
		bdProj.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();
	}
	
	private void itemChoroCouleurActionPerformed(ActionEvent evt) {
		afficheBDChoroCouleur();
	}
	
	
	private void itemSymboliqueActionPerformed(ActionEvent evt) {
		afficheBDSymbolique();
	}

	private void itemCarte3dActionPerformed(ActionEvent evt) {
		panneauCentral.creerFenetre3D(this);
	}

	/**
	 * Called from the field-removal dialog to rebuild the table without column champ.
	 */
	public void afficherTableSupprCol(int champ) {
		panneauCentral.creerFenetreSupprCol(Messages.getString("FenetrePrincipale.78"), champ); //$NON-NLS-1$
	}

	/**
	 * Rebuilds the table with a new column named champ.
	 */
	public void afficherTableAjouterCol(String champ) {
		panneauCentral.creerFenetreAjouterCol(Messages.getString("FenetrePrincipale.79"), champ); //$NON-NLS-1$
	}

	/**
	 * Empty body: a call here changes nothing on the table.
	 */
	public void afficherTableTrierCol(String champ, boolean ordre) {
	}

	/**
	 * Rebuilds the table with champAcreer derived from champ.
	 */
	public void afficherTableCentrerReduireCol(String champ, String champAcreer) {
		panneauCentral.creerFenetreCentrerReduireCol(Messages.getString("FenetrePrincipale.80"), champ, champAcreer); //$NON-NLS-1$
	}

	/**
	 * Rebuilds the table with a column computed from formule.
	 */
	public void afficherTableCalculerCol(String champAcreer, String formule) {
		panneauCentral.creerFenetreCalculerChp(champAcreer, formule);
	}

	/**
	 * Rebuilds the table with a projected column, given the source and target fields and the two
	 * year gaps.
	 */
	public void afficherTableProjeter(String champAcreer, String varDepart, String varArrive, int ecartAnnee, int ecartAnneeProj) {
		panneauCentral.creerFenetreProjeter(champAcreer, varDepart, varArrive, ecartAnnee, ecartAnneeProj);
	}
	
	
	/**
	 * Supprime les fichiers temporaires
	 * Ferme les fenêtres intérieures
	 */
	private void fermer() {
		// ****************** supprime le fichier temporaire
		if (fichier != null) {
			// Each temporary file is checked for null and deleted separately, as in exitForm.
			if (fichier.getfichierFond() != null)
				fichier.getfichierFond().delete();
			if (fichier.getfichierDonnees() != null)
				fichier.getfichierDonnees().delete();
			if (fichier.getfichierCarte() != null) 
				fichier.getfichierCarte().delete();
			if (fichier.getfichierTemp() != null) 
				fichier.getfichierTemp().delete();
		}
		// **************** ferme toutes les fenetres filles
		JInternalFrame[] fenetres = panneauCentral.getAllFrames();
		// Every child frame is disposed, then panneauCentral's legend and 3D references are
		// cleared and the 3D count set back to 0. Code that tests fenLegende or fen3D for null
		// then sees no window.
		for (int i = 0; i < fenetres.length; i++) {
			fenetres[i].dispose();
		}
		// Without this reset, a later analysis would try to update a disposed legend instead of
		// creating a new one.
		panneauCentral.fenLegende = null;
		panneauCentral.fen3D = null;
		panneauCentral.fen3D2 = null;
		panneauCentral.setNbFen3D(0);
		// **************** switch les activations d'items de menu et outils
		itemOuvrir.setEnabled(true);
		// These are the reverse of the states ouverture sets; c, t and carte keep their old
		// values.
		itemEnregistrer.setEnabled(false);
		itemImportD.setEnabled(false);
		itemExportD.setEnabled(false);
		itemFermer.setEnabled(false);
		itemChoroCouleur.setEnabled(false);
		itemChoroHach.setEnabled(false);
		itemSymbolique.setEnabled(false);
		itemCarte3d.setEnabled(false);
		itemCreerChamp.setEnabled(false);
		itemCalcChamp.setEnabled(false);
		itemSupprChamp.setEnabled(false);
		itemTrier.setEnabled(false);
		itemCentrReduc.setEnabled(false);
		itemProj.setEnabled(false);
		barreOutil.bEnregistrer.setEnabled(false);
		barreOutil.bChoroplethe.setEnabled(false);
		barreOutil.bSymbol.setEnabled(false);
			}

	
	/**
	 * Fermeture du logiciel
	 * @param evt
	 */
	private void itemQuitterActionPerformed(ActionEvent evt) {
		// ****************** supprime le fichier temporaire
		if (fichier != null) {
			// The same cleanup as exitForm before the process exits.
			if (fichier.getfichierFond() != null)
				fichier.getfichierFond().delete();
			if (fichier.getfichierDonnees() != null)
				fichier.getfichierDonnees().delete();
			if (fichier.getfichierCarte() != null) 
				fichier.getfichierCarte().delete();
			if (fichier.getfichierTemp() != null) 
				fichier.getfichierTemp().delete();
		}
		// Exits with status 0 whether or not the deletions succeeded.
		System.exit(0);
	}

	private void itemDernierActionPerformed(ActionEvent evt) {
		// Reopens the stored path through ouverture, as the Open dialog does.
		ouverture(fINI.getPath());
	}

	/**
	 * Each item has its own anonymous listener, so this method has nothing to do.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		
	}

	/**
	 * Needs carte to be non-null, so a study must be loaded. Defaults are reset only when the
	 * Carte already has a choropleth field but its current analysis type is not 1.
	 */
	public void afficheBDChoroCouleur() {
		// s'il n'y avait pas d'analyse choroplèthe avant et que cette fois-ci une analyse va être appliquée, on initialise le panneauCarte avec les paramètres par défaut
		if (carte.analysePlages.champNum != -1
				&& carte.getTypeAnalyse() != 1) {
			// setParams runs before the dialog opens, so the dialog starts from the default map
			// parameters.
			panneauCentral.fenetre.panneauCarte.getFondCarte().setParams();
		}
		// The dialog receives the current c and t; the code below reads its result from
		// carte.analysePlages.
		BoiteDialogueChoroCouleur bdChoro = new BoiteDialogueChoroCouleur(this, true, Messages.getString("FenetrePrincipale.81"), c, t); //$NON-NLS-1$
		bdChoro.setLocationRelativeTo(this);
		bdChoro.setVisible(true);
		// If analysePlages.champNum is still -1 after the dialog, nothing below runs and the map
		// is left as it was.
		if (carte.analysePlages.champNum != -1) {
			// The vectors are re-read because the dialog may have changed the table, and the map
			// is then given the fresh data.
			c = panneauCentral.getColumnNames();
			t = panneauCentral.getTableau();
			panneauCentral.fenetre.panneauCarte.getFondCarte().setTableauCols(t, c);
			panneauCentral.fenetre.panneauCarte.getFondCarte().setCarte(this.carte);
			panneauCentral.fenetre.panneauCarte.setCarte(this.carte);
			panneauCentral.fenetre.panneauCarte.getFondCarte().setParams();
			panneauCentral.fenetre.panneauCarte.repaint();
			// si la légende n'est pas affichée, on la crée
			if (panneauCentral.fenLegende == null) {
				// A missing legend is created; an existing one only receives the Carte.
				panneauCentral.creerFenetreLegende(this.carte);
			} else { // sinon on change la fenêtre de légende
				panneauCentral.fenLegende.panneauLegende.setCarte(this.carte);
			}
			// Any open 3D window is refreshed to show the new analysis.
			if (panneauCentral.fen3D != null)
				panneauCentral.fen3D.refresh();
			// Both branches above leave fenLegende set, assuming creerFenetreLegende assigns it.
			panneauCentral.fenLegende.repaint();
			// activation des boutons d'analyse
			itemSupprAnalyses.setEnabled(true);
			// Buttons that need an applied analysis are enabled.
			barreOutil.bChoroplethe.setEnabled(true);
			barreOutil.bCorbeille.setEnabled(true);
			barreOutil.bEnregistrer.setEnabled(true);
			
			barreOutil.bSymbol.setEnabled(true);
			
		}
	}

	/**
	 * Same flow as afficheBDChoroCouleur, but for the symbol analysis (analyseSymb, type 2).
	 */
	public void afficheBDSymbolique() {
		// s'il n'y avait pas d'analyse symbolique avant et que cette fois-ci une analyse va être appliquée, on initialise le panneauCarte avec les paramètres par défaut
		if (carte.analyseSymb.champNum != -1
				&& carte.getTypeAnalyse() != 2) {
			// Default map parameters are restored before the dialog when a symbol field exists but
			// the analysis type is not 2.
			panneauCentral.fenetre.panneauCarte.getFondCarte().setParams();
		}
		// The dialog works on c and t; the result is read from carte.analyseSymb.
		BoiteDialogueSymbolique bdSymb = new BoiteDialogueSymbolique(this, true, Messages.getString("FenetrePrincipale.82"), c, t); //$NON-NLS-1$
		bdSymb.setLocationRelativeTo(this);
		bdSymb.setVisible(true);
		
		// A champNum still at -1 means no symbol analysis was applied, so the map is left
		// untouched.
		if (carte.analyseSymb.champNum != -1) {
			c = panneauCentral.getColumnNames();
			t = panneauCentral.getTableau();
			panneauCentral.fenetre.panneauCarte.getFondCarte().setTableauCols(t, c);
			panneauCentral.fenetre.panneauCarte.getFondCarte().setCarte(this.carte);
			panneauCentral.fenetre.panneauCarte.setCarte(this.carte);
			panneauCentral.fenetre.panneauCarte.getFondCarte().setParams();
			panneauCentral.fenetre.panneauCarte.repaint();
			
			
			// Unlike the choropleth path, the repaint is done only when the legend already
			// existed.
			if (panneauCentral.fenLegende == null) {
				panneauCentral.creerFenetreLegende(this.carte);
			} else {
				panneauCentral.fenLegende.panneauLegende.setCarte(this.carte);
				panneauCentral.fenLegende.repaint();
			}
			// Refreshes any 3D window after the new symbols are set.
			if (panneauCentral.fen3D != null)
				panneauCentral.fen3D.refresh();
			
			// Enables the items that apply once an analysis exists.
			itemSupprAnalyses.setEnabled(true);
			barreOutil.bSymbol.setEnabled(true);
			barreOutil.bCorbeille.setEnabled(true);
			barreOutil.bEnregistrer.setEnabled(true);
		}
	}



	public void afficheMiseEnPage() {
		// Opens the page-layout window inside the desktop.
		panneauCentral.creerFenetreMEP(this);
	}
	
	
	/**
	 * Clears every analysis through carte.recyclage and redraws the map with default parameters.
	 * carte must be non-null.
	 */
	public void recyclage() { 
		carte.recyclage();
		// si la fenetre de légende est visible, on la supprime
		if (panneauCentral.fenLegende != null) {
			// The legend is hidden, disposed and its reference cleared, so the next analysis
			// creates a fresh one.
			panneauCentral.fenLegende.setVisible(false);
			panneauCentral.fenLegende.dispose();
			panneauCentral.fenLegende = null;
		}
		// setParams runs after the Carte is cleared, so the map is redrawn without analysis
		// styling.
		panneauCentral.fenetre.panneauCarte.getFondCarte().setParams();
		panneauCentral.fenetre.panneauCarte.repaint();
		// With no analysis left, the delete items are disabled until a new one is applied.
		itemSupprAnalyses.setEnabled(false);
		barreOutil.bCorbeille.setEnabled(false);
	}
	
    /**
     * Returns an Image, or null if the path was invalid. 
     */
    protected static Image createImage(String path) {
        // The leading "/" resolves the path from the classpath root, even though BarreOutil's
        // class does the lookup.
        URL imgURL = BarreOutil.class.getResource(path);
        if (imgURL != null) {
            try {
            	// ImageIO.read returns null when no reader handles the data, and that null is
            	// returned to the caller.
            	return ImageIO.read(imgURL);
			} catch (IOException e) {
				// A read failure is reported on System.out with the URL and gives null.
				System.out.println(Messages.getString("FenetrePrincipale.83") + imgURL); //$NON-NLS-1$
				return null;
			}
        } else {
            // A missing resource is reported on System.err with the path and gives null.
            System.err.println(Messages.getString("FenetrePrincipale.84") + path); //$NON-NLS-1$
            return null;
        }
    }
	
	/**
	 * Creates the window and shows it.
	 */
	public static void main(String[] args) {
		
		FenetrePrincipale f = new FenetrePrincipale();
		f.setVisible(true);
	}
	
/*************************************************************************************/
	/*
	 *   REQUETES 
	 */
	
	public FenetreMilieu getPanneauCentral() {
		// Gives other classes access to the desktop that holds the internal frames.
		return panneauCentral;
	}

	public void setPanneauCentral(FenetreMilieu panneauCentral) {
		this.panneauCentral = panneauCentral;
	}

	/**
	 * Returns the Carte shared with the map panel; it is null until a study is loaded.
	 */
	public Carte getCarte() {
		return carte;
	}

	public void setCarte(Carte carte) {
		this.carte = carte;
	}
	

}
