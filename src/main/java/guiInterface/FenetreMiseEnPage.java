/*
 * Builds an internal window for laying out a printable page: a DesignSurface in a scroll pane,
 * with a column of icon buttons to its right. Most placement buttons pass a mode string to the
 * surface with setSouris, clear its selection and show a crosshair. The text button first asks for
 * the text, and the scale button first asks for a scale value. Other buttons change the zoom or
 * export the surface to PDF or PNG, and Delete runs the same removal as the erase button. Each
 * export saves the zoom, draws at zoom 1.0 with setExpPDF(true), then puts both back.
 */
package guiInterface;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * Internal frame that owns the DesignSurface and connects each toolbar action or dialog answer to
 * calls on it; base supplies the parent for dialogs and the checks for a map, legend or table
 * before placement.
 */
public class FenetreMiseEnPage extends JInternalFrame {
    
	/** FenetreMilieu */	
	public FenetreMilieu base;
	/** Coordonnees **/
	private int coordX, coordY;

	/**
	 * Retourne l'image pour le bouton
	 * @param path nom du fichier
	 * @param description le texte brut
	 * @return l'image format ImageIcon
	 */
    protected static ImageIcon createImageIcon(String path, String description) {
        // The path is resolved against BarreOutil's class loader; a leading slash makes it a
        // classpath-root path, not one relative to that class's package.
        URL imgURL = BarreOutil.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println(Messages.getString("FenetreMiseEnPage.42") + path); //$NON-NLS-1$
            return null;
        }
    }
    
    /** Action quand del est appuyee */
    ActionListener suppressionListener = new ActionListener() {
    	public void actionPerformed(ActionEvent actionEvent) {
    		surface.deleteSelectedObject();
    	}
    };
	/** Boutons de la barre d'outils */	
	private JButton jbCa, jbEff, jbEtiq, jbFonte, jbLe, jbPDF, jbEch, jbPNG, jbNord, jbRect, jbTx, jbZM, jbZP;
	/** JSeparator */
	public JSeparator jSeparator1, jSeparator11, jSeparator12, jSeparator2;
	private String modeSouris = "";
	/** Frame principale */
	private JFrame fp;
	/** Surface de mise en page */
	private DesignSurface surface;
	/**
	 * Zoom right after setup; initComponents sets it to 1 and reads it back from the surface.
	 */
	private double zoomOrigine = 0;

	public FenetreMiseEnPage(FenetreMilieu base, JFrame fp) {
		
		// The four flags make the frame resizable, closable, maximizable and iconifiable, in that
		// order.
		super(Messages.getString("FenetreMiseEnPage.1"), true, true, true, true); //$NON-NLS-1$
		
		this.base = base;
		this.fp = fp;
		// Builds the surface and the toolbar; surface is assigned here, before any button listener
		// can run and use it.
		initComponents();
		
	}

	/**
	 * Fenetre pour inserer l'echelle
	 */
	public void ajoutEchelle() {
		
	    // Returns null on cancel, which the check below treats like an empty answer by doing
	    // nothing.
	    String echelle = JOptionPane.showInputDialog(base, null, Messages.getString("FenetreMiseEnPage.45"), JOptionPane.QUESTION_MESSAGE);
	    
	    if (echelle != null && !echelle.equals("")) //$NON-NLS-1$
	    	try {
	    		// A comma is turned into a dot first, so "1,5" and "1.5" both give 1.5 before the
	    		// value is passed to setAEchelle.
	    		surface.setAEchelle(Double.parseDouble(echelle.replace(',', '.')));
	    	} catch (NumberFormatException nfe) {			// pas un nombre : on le dit et on redemande
	    		JOptionPane.showMessageDialog(base, Messages.getString("FenetreMiseEnPage.46")); //$NON-NLS-1$
	    		// Asks again by recursion, so the loop only ends on a number, an empty answer or
	    		// cancel.
	    		ajoutEchelle();
	    	}
		
	}
	
	/** Action lors du click sur le bouton etiquette*/
	public void ajoutEtiquette() {
		// Same three steps as every placement tool: pass the mode string to the surface, drop the
		// current selection, show a crosshair.
		surface.setSouris("Etiquette"); //$NON-NLS-1$
		surface.setSelectedObject(null);
		surface.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
	}
	
	/** Action lors du click sur le bouton rectangle*/
	public void ajoutRectangle() {
		surface.setSouris("RectangleDebut"); //$NON-NLS-1$
		surface.setSelectedObject(null);
		surface.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
	}
	
	/** Action lors du click sur le bouton texte*/
	public void ajoutTexte() {
		
	    // The FontChooser is the dialog's message component, so the font picker is shown above the
	    // text field and works on the surface and its current font.
	    String newTexte = JOptionPane.showInputDialog(base, new FontChooser(fp, surface, surface.getAFonte()), Messages.getString("FenetreMiseEnPage.43"), JOptionPane.QUESTION_MESSAGE); //$NON-NLS-1$
	    
	    // Cancel or an empty string leaves the surface in its previous mode; only real text sets
	    // the text and enters the TexteDebut mode.
	    if (newTexte != null && !newTexte.equals("")) { //$NON-NLS-1$
	    	surface.setATexte(newTexte);
			surface.setSouris("TexteDebut"); //$NON-NLS-1$
			surface.setSelectedObject(null);
			surface.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
	    }
	}
	 
    @Override
	protected JRootPane createRootPane() {
		KeyStroke touche = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		JRootPane rootPane = new JRootPane();
        // Registers suppressionListener for Delete with no modifier, active while the window
        // holding this frame has focus.
        rootPane.registerKeyboardAction(suppressionListener, touche, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
	}
	
	/**
	 * Exporte la mise en page vers un fichier JPEG
	 */
	public void exportJPEG() {
		
		JFileChooser expJPEG = new JFileChooser();
		ExampleFileFilter JPEGFilter = new ExampleFileFilter("JPEG"); //$NON-NLS-1$
		expJPEG.setFileFilter(JPEGFilter);
		// Any answer but Save, such as cancel or a dialog error, stops the export before the
		// surface is touched.
		if (expJPEG.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
		
		if (expJPEG.getSelectedFile() == null) return;
		String fichierJPEG = expJPEG.getSelectedFile().getPath();
		if (fichierJPEG.equals("")) return; //$NON-NLS-1$
			
		// The test ignores case, so "carte.JPEG" is kept and "carte" becomes "carte.jpeg".
		if (!fichierJPEG.toLowerCase().endsWith(".jpeg")) //$NON-NLS-1$
			fichierJPEG += ".jpeg"; //$NON-NLS-1$
	  
	    // Read before the try so the finally block can put back the user's zoom whatever happens.
	    double aZoom = surface.getZoom();
		try {
			File fichier = new File(fichierJPEG);
		    // Image size is the surface bounds at zoom 1; with Letter paper of 612 by 792 points
		    // that is 612 by 792 pixels, one pixel per point.
		    BufferedImage mImage = new BufferedImage(surface.getSurfaceBounds().width, surface.getSurfaceBounds().height, BufferedImage.TYPE_INT_RGB);
		    // Zoom is forced to 1.0 so the drawing fills the image exactly; at another zoom it
		    // would be cropped or leave empty space.
		    surface.setZoom(1.0);
		    Graphics2D g2 = mImage.createGraphics();
		    surface.setExpPDF(true);
		    g2.setBackground(Color.white);
		    g2.setPaint(Color.white);
		    // A TYPE_INT_RGB image starts with all pixels black, so it is painted white first to
		    // match a white page.
		    g2.fillRect(0,0,mImage.getWidth(),mImage.getHeight());
		    // paintComponent is called directly to render into the image instead of the screen,
		    // while the export flag is on.
		    surface.paintComponent(g2);
		    ImageIO.write(mImage, "jpeg", fichier); //$NON-NLS-1$
		} catch (IOException ioe) {
			System.err.println(ioe);
		} finally {
		    // Runs even when writing fails, so the surface goes back to normal screen drawing at
		    // its former zoom.
		    surface.setExpPDF(false);
		    surface.setZoom(aZoom);
		}	  
	  
	}

	/**
	 * Exporte la mise en page vers un fichier PDF
	 */			  
	public void exportPDF() {
			  	  
	  	JFileChooser expPDF = new JFileChooser();
	  	ExampleFileFilter PDFFilter = new ExampleFileFilter("pdf"); //$NON-NLS-1$
	  	expPDF.setFileFilter(PDFFilter);
	  	if (expPDF.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;

 	  	if (expPDF.getSelectedFile() == null) return;
	  	String fichierPDF = expPDF.getSelectedFile().getPath();
	  	if (fichierPDF.equals("")) return; //$NON-NLS-1$
	  	
		// Compares the last four characters without case, so "plan.PDF" is kept and "plan" becomes
		// "plan.pdf".
		if (fichierPDF.substring(fichierPDF.length() - 4).toLowerCase().compareTo(".pdf") != 0) //$NON-NLS-1$
			fichierPDF += ".pdf"; //$NON-NLS-1$

	  	Document document = new Document();
	  	try {
			// The writer binds the document to the file stream; document.open must come before any
			// drawing into its content.
			PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(fichierPDF));
		    document.open();
		    // Zoom is saved and set to 1.0 here inside the try, and put back only once drawing has
		    // finished.
		    double aZoom = surface.getZoom();
		    surface.setZoom(1.0);
		    PdfContentByte cb = writer.getDirectContent();
		    cb.saveState();
		    // Gives a Graphics2D the size of the surface bounds that draws into the PDF page
		    // content, so Java2D calls from paintComponent become PDF drawing.
		    Graphics2D g2 = cb.createGraphics(surface.getSurfaceBounds().width, surface.getSurfaceBounds().height);
		    surface.setExpPDF(true);
		    surface.paintComponent(g2);
		    surface.setExpPDF(false);
		    // Dispose comes before restoreState so the graphics' drawing is written out inside the
		    // saved graphics state.
		    g2.dispose();
		    cb.restoreState();
		    surface.setZoom(aZoom);
		} catch (DocumentException de) {
			System.err.println(de);
		} catch (IOException ioe) {
			System.err.println(ioe);
		}

	 	// Placed after the catches so the document is closed whether or not one of the caught
	 	// errors happened.
	 	document.close();
	  
	}

	/**
	 * Exporte la mise en page vers un fichier PNG
	 */
	public void exportPNG() {
		  	  
	  	JFileChooser expPNG = new JFileChooser();
	  	ExampleFileFilter PNGFilter = new ExampleFileFilter("PNG"); //$NON-NLS-1$
	  	expPNG.setFileFilter(PNGFilter);
	  	if (expPNG.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
	  	
	  	if (expPNG.getSelectedFile() == null) return;
	  	String fichierPNG = expPNG.getSelectedFile().getPath();
	  	if (fichierPNG.equals("")) return; //$NON-NLS-1$
		
		// Same suffix rule as the PDF export: the last four characters, ignoring case, must be
		// ".png" or the extension is added.
		if (fichierPNG.substring(fichierPNG.length() - 4).toLowerCase().compareTo(".png") != 0) //$NON-NLS-1$
			fichierPNG += ".png"; //$NON-NLS-1$
	  
	    double aZoom = surface.getZoom();
		try {
			File fichier = new File(fichierPNG);
		    BufferedImage mImage = new BufferedImage(surface.getSurfaceBounds().width, surface.getSurfaceBounds().height, BufferedImage.TYPE_INT_RGB);
		    surface.setZoom(1.0);
		    Graphics2D g2 = mImage.createGraphics();
		    surface.setExpPDF(true);
		    g2.setBackground(Color.white);
		    g2.setPaint(Color.white);
		    g2.fillRect(0,0,mImage.getWidth(),mImage.getHeight());
		    surface.paintComponent(g2);
		    // Same steps as the JPEG export except for the format name passed to ImageIO.
		    ImageIO.write(mImage, "png", fichier); //$NON-NLS-1$
		} catch (IOException ioe) {
			System.err.println(ioe);
		} finally {
		    surface.setExpPDF(false);
		    surface.setZoom(aZoom);
		}
	  
	}
  
	/** 
	 * Retourne l'objet FenetreMilieu 
	 */
	public FenetreMilieu	getBase() {
		// Same object as the public base field.
		return (base);
	}
	  
	/** Initialise les composants de la fenetre. */
	public void initComponents() {
		  
		setPreferredSize(new Dimension(480, 560));
		
		// Created before any button so every listener below can refer to it; its settings come
		// after the buttons.
		surface = new DesignSurface(this);
		
		JPanel panneauOutils = new JPanel();
		panneauOutils.setPreferredSize(new Dimension(60, 100));
		
		//Zooms		
		jbZP = new JButton();																		//	Zoom plus
		// Each button has a released icon (_r) and a pressed icon (_a), with no border or margin
		// so only the image shows.
		jbZP.setIcon(createImageIcon("/ressources/bmepzp_r.png", ""));	  		 //$NON-NLS-1$ //$NON-NLS-2$
		jbZP.setPressedIcon(createImageIcon("/ressources/bmepzp_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbZP.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbZP.setMargin(new Insets(0, 0, 0, 0));
		jbZP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				surfaceZoomP();
			}
		});		
		panneauOutils.add(jbZP);

		jbZM = new JButton();																		//	Zoom moins
		jbZM.setIcon(createImageIcon("/ressources/bmepzm_r.png", ""));	  		 //$NON-NLS-1$ //$NON-NLS-2$
		jbZM.setPressedIcon(createImageIcon("/ressources/bmepzm_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbZM.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbZM.setMargin(new Insets(0, 0, 0, 0));
		jbZM.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				surfaceZoomM();
			}
		});		
		panneauOutils.add(jbZM);
		
		jSeparator1 = new JSeparator();																//	Separateur
		jSeparator1.setOrientation(JSeparator.HORIZONTAL);
		jSeparator1.setPreferredSize(new Dimension(40, 2));
		jSeparator1.setOpaque(true);
		panneauOutils.add(jSeparator1);
				
		//	Ajout d'objets
		jbCa = new JButton();																		//	Carte
		jbCa.setIcon(createImageIcon("/ressources/bmepca_r.png", ""));  		 //$NON-NLS-1$ //$NON-NLS-2$
		jbCa.setPressedIcon(createImageIcon("/ressources/bmepca_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbCa.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbCa.setMargin(new Insets(0, 0, 0, 0));
		jbCa.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Map placement is only allowed once base has a map window; otherwise a message is
				// shown and the mode stays as it was.
				if (base.fenetre == null)
					JOptionPane.showMessageDialog(base, Messages.getString("FenetreMiseEnPage.14")); //$NON-NLS-1$
				else {
					surface.setSouris("CarteDebut"); //$NON-NLS-1$
					surface.setSelectedObject(null);
					surface.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
				}
			}
		});
		panneauOutils.add(jbCa);

		jbLe = new JButton();																		//	Legende
		jbLe.setIcon(createImageIcon("/ressources/bmepleg_r.png", ""));  		 //$NON-NLS-1$ //$NON-NLS-2$
		jbLe.setPressedIcon(createImageIcon("/ressources/bmepleg_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbLe.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbLe.setMargin(new Insets(0, 0, 0, 0));
		jbLe.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Legend placement needs base's legend window, the same kind of guard as the map
				// button.
				if (base.fenLegende == null)
					JOptionPane.showMessageDialog(base, Messages.getString("FenetreMiseEnPage.20")); //$NON-NLS-1$
				else {
					surface.setSouris("LegendeDebut"); //$NON-NLS-1$
					surface.setSelectedObject(null);
					surface.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
				}
			}
		});		
		panneauOutils.add(jbLe);
		
		jbEch = new JButton();																		//	Echelle
		jbEch.setIcon(createImageIcon("/ressources/bmepech_r.png", ""));  		 //$NON-NLS-1$ //$NON-NLS-2$
		jbEch.setPressedIcon(createImageIcon("/ressources/bmepech_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbEch.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbEch.setMargin(new Insets(0, 0, 0, 0));
		jbEch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (base.fenetre == null)
					JOptionPane.showMessageDialog(base, Messages.getString("FenetreMiseEnPage.20")); //$NON-NLS-1$
				else {
					// The scale prompt runs first; the Echelle mode below is set once it returns,
					// including when the user cancelled it.
					ajoutEchelle();
					surface.setSouris("Echelle"); //$NON-NLS-1$
					surface.setSelectedObject(null);
					surface.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
				}
			}
		});		
		panneauOutils.add(jbEch);
		
		jbNord = new JButton();																		//	Nord
		jbNord.setIcon(createImageIcon("/ressources/bmepnord_r.png", ""));  	 //$NON-NLS-1$ //$NON-NLS-2$
		jbNord.setPressedIcon(createImageIcon("/ressources/bmepnord_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbNord.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbNord.setMargin(new Insets(0, 0, 0, 0));
		jbNord.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The north tool has no guard and no dialog; it goes straight to placement mode.
				surface.setSouris("Nord"); //$NON-NLS-1$
				surface.setSelectedObject(null);
				surface.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
			}
		});		
		panneauOutils.add(jbNord);

		jbTx = new JButton();																//	Texte
		jbTx.setIcon(createImageIcon("/ressources/bmeptex_r.png", ""));  	 //$NON-NLS-1$ //$NON-NLS-2$
		jbTx.setPressedIcon(createImageIcon("/ressources/bmeptex_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbTx.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbTx.setMargin(new Insets(0, 0, 0, 0));
		jbTx.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ajoutTexte();
			}
		});		
		panneauOutils.add(jbTx);

		jbRect = new JButton();																//	Rectangle
		jbRect.setIcon(createImageIcon("/ressources/bmeprect_r.png", ""));  	 //$NON-NLS-1$ //$NON-NLS-2$
		jbRect.setPressedIcon(createImageIcon("/ressources/bmeprect_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbRect.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbRect.setMargin(new Insets(0, 0, 0, 0));
		jbRect.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ajoutRectangle();
			}
		});		
		panneauOutils.add(jbRect);
		
		jbEtiq = new JButton();																//	Etiquette
		jbEtiq.setIcon(createImageIcon("/ressources/bmepetiq_r.png", ""));  	 //$NON-NLS-1$ //$NON-NLS-2$
		jbEtiq.setPressedIcon(createImageIcon("/ressources/bmepetiq_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbEtiq.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbEtiq.setMargin(new Insets(0, 0, 0, 0));
		jbEtiq.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Labels need base's table; ajoutEtiquette is called only when getTableau returns
				// non-null.
				if (base.getTableau() == null)
					JOptionPane.showMessageDialog(base, Messages.getString("FenetreMiseEnPage.44")); //$NON-NLS-1$
				else
					ajoutEtiquette();
			}
		});		
		panneauOutils.add(jbEtiq);		
		
		jSeparator11 = new JSeparator();
		jSeparator11.setOrientation(JSeparator.HORIZONTAL);
		jSeparator11.setPreferredSize(new Dimension(40, 2));
		jSeparator11.setOpaque(true);
		panneauOutils.add(jSeparator11);
		
		jbPDF = new JButton();																//	PDF
		jbPDF.setIcon(createImageIcon("/ressources/bmeppdf_r.png", ""));  	 //$NON-NLS-1$ //$NON-NLS-2$
		jbPDF.setPressedIcon(createImageIcon("/ressources/bmeppdf_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbPDF.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbPDF.setMargin(new Insets(0, 0, 0, 0));
		jbPDF.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exportPDF();
			}
		});		
		panneauOutils.add(jbPDF);

		jbPNG = new JButton();																//	PNG
		jbPNG.setIcon(createImageIcon("/ressources/bmeppng_r.png", ""));  	 //$NON-NLS-1$ //$NON-NLS-2$
		jbPNG.setPressedIcon(createImageIcon("/ressources/bmeppng_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbPNG.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbPNG.setMargin(new Insets(0, 0, 0, 0));
		jbPNG.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exportPNG();
			}
		});		
		panneauOutils.add(jbPNG);

		jbEff = new JButton();																//	Effacer
		jbEff.setIcon(createImageIcon("/ressources/bmepeff_r.png", ""));  	 //$NON-NLS-1$ //$NON-NLS-2$
		jbEff.setPressedIcon(createImageIcon("/ressources/bmepeff_a.png", ""));  //$NON-NLS-1$ //$NON-NLS-2$
		jbEff.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbEff.setMargin(new Insets(0, 0, 0, 0));
		// Erase reuses the listener bound to Delete, so the button and the key act the same way.
		jbEff.addActionListener(suppressionListener);		
		panneauOutils.add(jbEff);
								
		// The page size and margins come from the platform's default page, so they depend on the
		// default printer and locale.
		PrinterJob pJ = PrinterJob.getPrinterJob();
    	PageFormat pF = pJ.defaultPage();
		// Paper sizes are in points (1/72 inch) and are cut to int; A4 width 595.27 becomes 595,
		// Letter stays 612 by 792.
		surface.setSurfaceBounds(new Rectangle(0, 0, (int)pF.getPaper().getWidth(), (int)pF.getPaper().getHeight()));
		surface.setGridSize(1 / 39.37);
		// The margins are the printable area from the same page format, also cut to int.
		surface.setSurfaceMargins(new Rectangle((int)pF.getImageableX(), (int)pF.getImageableY(), (int)pF.getImageableWidth(), (int)pF.getImageableHeight()));
		surface.setZoom(1);
		zoomOrigine = surface.getZoom();
		// Starting scroll size; the zoom buttons replace it with a size worked out from the frame.
		surface.setPreferredSize(new Dimension(580, 800));
		
		JScrollPane sp = new JScrollPane(surface);
		sp.setBackground(Color.DARK_GRAY);
		
		getContentPane().add(sp, BorderLayout.CENTER);		
		// Toolbar on the right, with the scrolling surface taking the rest of the frame.
		getContentPane().add(panneauOutils, BorderLayout.EAST);

		pack();
		revalidate();
		
	}
	 
	/**
	 * Modification du texte avec la police.
	 * @param gotx reference ocurrente du goTexte
	 * @return la String qui contient le nouveau texte
	 */
	public String modifTexte(goTexte gotx) {
		// The field starts filled with the object's current text, and the FontChooser opens on the
		// object's own font.
		String newTexte = JOptionPane.showInputDialog(base, new FontChooser(fp, surface, gotx.getFont()), gotx.getTexte());
	    // Cancel gives "", so a caller cannot tell cancel apart from text the user cleared.
	    if (newTexte == null) return ""; else {
	    	return newTexte;
	    }
	}
 
	/** Diminue le zoom sur une echelle predifinie */
	public void surfaceZoomM() {
		
		// Steps of 0.2 from 1.0 give 0.8, 0.6, 0.4 and about 0.2; at about 0.2 the test fails and
		// the zoom stops there.
		if (surface.getZoom() > 0.3)		// zoom minimal 0.2, malgré les arrondis des pas de 0.2
			surface.setZoom(surface.getZoom() - 0.2);
		// The size follows the frame's current size, not the page; a 480 by 560 frame at zoom 0.8
		// gives (600×0.8, 820×0.8) = 480 by 656.
		surface.setPreferredSize(new Dimension((int)((getWidth() + 120) * surface.getZoom()), (int)((getHeight() + 260) * surface.getZoom())));
		// revalidate makes the scroll pane pick up the new preferred size so its scroll bars match
		// the zoomed surface.
		surface.revalidate();
		repaint();
		
	}
		 
	/** Augmente le zoom sur une echelle predifinie */
	public void surfaceZoomP() {

		// Steps up by 0.2 while the zoom is below 10, e.g. 1.0 to 1.2.
		if (surface.getZoom() < 10)
			surface.setZoom(surface.getZoom() + 0.2);
		// Same formula as zoom out; a 480 by 560 frame at zoom 1.2 gives 720 by 984.
		surface.setPreferredSize(new Dimension((int)((getWidth() + 120) * surface.getZoom()), (int)((getHeight() + 260) * surface.getZoom())));
		surface.revalidate();
		repaint();
		
	}
	 
}
