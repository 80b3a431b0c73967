package guiInterface;

import javax.swing.JPanel;

/**
 * 
 * panneau de droite de la fenêtre principale (type du champ panneauDroite, non affiché)
 *
 */
public class PanneauDroite extends JPanel {
}
