/*
 * Builds a left-aligned toolbar of icon buttons that pass clicks on to the FenetrePrincipale given
 * to the constructor: open, save, choropleth map, symbolic map, recycle bin and page layout. Two
 * vertical separators split the buttons into groups. initbarreoutil creates every component, loads
 * a normal and a pressed icon for each button through createImageIcon, and adds them in display
 * order. Only the open and page-layout buttons start enabled, and because the buttons are public
 * fields, other code holding the toolbar can switch their enabled state.
 */
package guiInterface;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

//barredOutils
public class BarreOutil extends JPanel implements ActionListener{

	/**
	 * Owner window that every button listener calls into; the listeners read this field when a
	 * button is clicked, not when they are created, so it must be set before any click.
	 */
	FenetrePrincipale fen; 
    public JButton bSymbol;
    public JButton bOuvrir;
    public JButton bEnregistrer;
    public JButton bSym;
    public JButton bCorbeille;
    public JButton bChoroplethe;
    public JButton bMiseEnPage;
    public JSeparator jSeparator1;
    public JSeparator jSeparator11;
	
	/**
	 * Stores the owner window, then builds and adds every button; the panel is made visible right
	 * away.
	 */
	public BarreOutil(FenetrePrincipale f){
		this.fen=f;
		initbarreoutil();
		this.setVisible(true);	
	}
	
		
	//creation des differents boutons de la barre d'outils et de leurs action listener
	public void initbarreoutil() { 
		// Every component is created before any is configured; the layout set just after is
		// FlowLayout.LEFT, so components sit left to right in the order of the add calls below,
		// and that order fixes where each button and separator appears.
		bOuvrir = new JButton();
        bEnregistrer = new JButton();
        jSeparator1 = new JSeparator();
        bChoroplethe = new JButton();
        bSymbol = new JButton();
        jSeparator11 = new JSeparator();
        bCorbeille = new JButton();
        bMiseEnPage = new JButton();
        
        //instancier la barre d'outils
        setLayout(new FlowLayout(FlowLayout.LEFT));
        
       //creation du bouton ouvrir
        bOuvrir.setIcon(createImageIcon("/ressources/b2r.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        // The pressed icon replaces the normal one while the mouse button is held; if a resource
        // is missing, createImageIcon yields null and the button simply shows no image in that
        // state.
        bOuvrir.setPressedIcon(createImageIcon("/ressources/b2a.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        // An empty border removes the button frame so only the icon shows, and the zero margin
        // adds no padding around it.
        bOuvrir.setBorder(new EmptyBorder(0,0,0,0));
        bOuvrir.setMargin(new Insets(0,0,0,0));
        bOuvrir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Passes the click event through to the window's open handler.
                fen.ouvrirAction(evt);
            }
        });
        add(bOuvrir);
        
        //creation du bouton enregistrer
        bEnregistrer.setIcon(createImageIcon("/ressources/b3r.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        bEnregistrer.setPressedIcon(createImageIcon("/ressources/b3a.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        bEnregistrer.setBorder(new EmptyBorder(0,0,0,0));
        // Saving starts disabled, so something outside this class has to enable the public field
        // before the button can be clicked.
        bEnregistrer.setEnabled(false);
        bEnregistrer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fen.EnregistrerAction(evt);
            }
        });
        add(bEnregistrer);
        
        
        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        // FlowLayout sizes each child to its preferred size, so this separator leaves a fixed
        // 10-pixel gap between the file buttons and the map buttons.
        jSeparator1.setPreferredSize(new Dimension(10, 0));
        jSeparator1.setOpaque(true);
        add(jSeparator1);
        
        //creation du bouton CHOROPLETHE
        bChoroplethe.setIcon(createImageIcon("/ressources/b4r.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        bChoroplethe.setPressedIcon(createImageIcon("/ressources/b4a.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        bChoroplethe.setBorder(new EmptyBorder(0,0,0,0));
        bChoroplethe.setEnabled(false);
        bChoroplethe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Unlike open and save, the map, recycle and layout buttons call handlers that
                // take no event argument.
                fen.afficheBDChoroCouleur();
            }
        });
        add(bChoroplethe);        

        //creation de bouton CARTE SYMBOLIQUE
        bSymbol.setIcon(createImageIcon("/ressources/b5r.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        bSymbol.setPressedIcon(createImageIcon("/ressources/b5a.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        bSymbol.setBorder(new EmptyBorder(0,0,0,0));
        bSymbol.setEnabled(false);
        bSymbol.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fen.afficheBDSymbolique();
            }
        });
        add(bSymbol);
        
        
        jSeparator11.setOrientation(SwingConstants.VERTICAL);
        jSeparator11.setPreferredSize(new Dimension(10, 0));
        jSeparator11.setOpaque(true);
        add(jSeparator11);
        
        //creation du bouton corbeille
        bCorbeille.setIcon(createImageIcon("/ressources/b6r.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        bCorbeille.setPressedIcon(createImageIcon("/ressources/b6a.png", "")); //$NON-NLS-1$ //$NON-NLS-2$
        bCorbeille.setBorder(new EmptyBorder(0,0,0,0));
        bCorbeille.setEnabled(false);
        bCorbeille.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fen.recyclage();
                
            }
        });        
        add(bCorbeille);
        
        
        //creation du bouton mise en page        
 		 bMiseEnPage.setIcon(createImageIcon("/ressources/b23r.png","")); //$NON-NLS-1$ //$NON-NLS-2$
 	     bMiseEnPage.setPressedIcon(createImageIcon("/ressources/b23a.png","")); //$NON-NLS-1$ //$NON-NLS-2$
 	     bMiseEnPage.setBorder(new EmptyBorder(0,0,0,0));
 	     // This is the only button explicitly enabled; together with open, which is enabled by
 	     // default, it is usable from the start.
 	     bMiseEnPage.setEnabled(true);
 	     bMiseEnPage.addActionListener(new ActionListener() {
 	            public void actionPerformed(ActionEvent evt) {
 	                fen.afficheMiseEnPage();
 	            }
 	        });
 	     add(bMiseEnPage);          
  }

	/**
	 * The class-level listener method does nothing; every button uses its own anonymous listener
	 * instead.
	 */
	public void actionPerformed(ActionEvent e) {}

	

	/**
	 * Loads an icon from the classpath; a path starting with a slash is resolved from the
	 * classpath root rather than from this class's package. When the resource is absent, it prints
	 * a message followed by the path to standard error and returns null instead of throwing.
	 */
	protected static ImageIcon createImageIcon(String path,
												String description) {
	        java.net.URL imgURL = BarreOutil.class.getResource(path);
	        if (imgURL != null) {
	            return new ImageIcon(imgURL, description);
	        } else {
	        	System.err.println(Messages.getString("BarreOutil.24")+path); //$NON-NLS-1$
	            return null;
	        }
	 }
	
}
