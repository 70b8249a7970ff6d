/*
 * JUnit tests that drive the tectonic launcher and its Grille windows as a user would: they type
 * into cells, click buttons, and answer modal dialogs from the test thread. Every Swing call is
 * routed through the event thread. Dialogs are found by polling the open windows. Each test builds
 * a 4x4 grid through the launcher, then checks zones, cell text, fonts, colours, titles or the
 * saved file. Closing every window after each test keeps grille() and dialogue() from finding
 * windows left by earlier tests.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the launcher and its grid windows as a user does, answering the modal dialogs from the test
 * thread. The 4x4 grid: keys abbb/aabc/aacc/bbcc (the bottom bb is a separate part of b).
 */
public class tectonicTest {
	static String cles[]={"abbb","aabc","aacc","bbcc"};
	/**
	 * A solved grid in which each zone of n cells holds 1 to n once; for example the two-cell
	 * bottom zone holds 1 and 2.
	 */
	static String valeurs[]={"1312","2543","4312","1245"};
	/**
	 * Expected numbering for cles: a gives 0, b gives 1 and c gives 2, while the bottom bb touches
	 * no other b and gets its own number, 3.
	 */
	static int zones[][]={{0,1,1,1},{0,0,1,2},{0,0,2,2},{3,3,2,2}};
	@Rule public TemporaryFolder dossier=new TemporaryFolder();
	/**
	 * A fresh launcher per test, built without main(), so only demarre shows the launcher frame.
	 */
	tectonic l=new tectonic();

	@After
	public void ferme() throws Exception {
		sur(()->{for(Window w:Window.getWindows()) w.dispose();});
	}

	static void sur(Runnable r) throws Exception {
		// Blocks the test thread until r has run; an empty runnable thus waits until earlier
		// queued events are handled.
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Depth-first search that returns the first component of class cl, or null if the tree has
	 * none.
	 */
	static <T> T trouve(Component c,Class<T> cl) {
		if(cl.isInstance(c)) return cl.cast(c);
		if(c instanceof Container) for(Component e:((Container)c).getComponents()) {
			T t=trouve(e,cl);
			if(t!=null) return t;
		}
		return null;
	}

	/** Clicks b (if any) without waiting, finds the dialog then showing, and gives its JOptionPane or JFileChooser. */
	static <T> T dialogue(AbstractButton b,Class<T> cl) throws Exception {
		// invokeLater and not invokeAndWait, because the click shows a modal dialog and would not
		// return until that dialog closed.
		if(b!=null) SwingUtilities.invokeLater(b::doClick);
		// Polls 200 times with 50 ms between tries, so it gives up after about ten seconds.
		for(int n=0;n<200;n++) {
			for(Window w:Window.getWindows()) {
				T t=trouve(w,cl);
				if((w instanceof JDialog)&&w.isShowing()&&(t!=null)) return t;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("pas de dialogue");
	}

	static String message(AbstractButton b) throws Exception {
		JOptionPane jop=dialogue(b,JOptionPane.class);
		// Disposing the dialog ends its modal wait, letting the clicked button's handler go on;
		// the empty call after it lets that handler finish.
		sur(()->SwingUtilities.getWindowAncestor(jop).dispose());
		sur(()->{});
		return jop.getMessage().toString();
	}

	/** Selects f in the file dialog that b opens, then approves (ok) or cancels. */
	static void fichier(AbstractButton b,File f,boolean ok) throws Exception {
		JFileChooser jfc=dialogue(b,JFileChooser.class);
		sur(()->{
			jfc.setSelectedFile(f);
			// After cancelSelection the selected file is not used.
			if(ok) jfc.approveSelection(); else jfc.cancelSelection();
		});
		sur(()->{});
	}

	static tectonic.Grille grille() {
		tectonic.Grille g=null;
		// Keeps the last showing Grille in the list, or null when none is open, which tests use to
		// assert that no grid opened.
		for(Window w:Window.getWindows()) if((w instanceof tectonic.Grille)&&w.isShowing()) g=(tectonic.Grille)w;
		return g;
	}

	static void focus(JTextField c) throws Exception {
		// Calls the focus listeners directly rather than requesting real focus, so the grid treats
		// this cell as the current one even if the window never gets keyboard focus.
		sur(()->{for(FocusListener fl:c.getFocusListeners()) fl.focusGained(new FocusEvent(c,FocusEvent.FOCUS_GAINED));});
	}

	static void tape(tectonic.Grille g,String lignes[]) throws Exception {
		for(int i=0;i<4;i++) for(int j=0;j<4;j++) {
			focus(g.jtfgrille[i][j]);
			String c=lignes[i].substring(j,j+1);
			JTextField jtf=g.jtfgrille[i][j];
			sur(()->jtf.setText(c));
		}
	}

	/** Opens a 4x4 grid with the launcher's button b. */
	tectonic.Grille ouvre(AbstractButton b) throws Exception {
		// The launcher reads the row and column counts from these fields when its button is
		// clicked.
		sur(()->{l.jtfnl.setText("4");l.jtfnc.setText("4");});
		sur(b::doClick);
		return grille();
	}

	/** "Nouvelle grille" 4x4, keys typed, Ok, then the values typed. */
	tectonic.Grille grilleValide() throws Exception {
		tectonic.Grille g=ouvre(l.jbng);
		tape(g,cles);
		// Ok turns the typed key letters into zones and clears the cells, so values are typed
		// afterwards.
		sur(g.jbok::doClick);
		tape(g,valeurs);
		return g;
	}

	@Test
	public void demarre() throws Exception {
		tectonic.main(new String[0]);
		sur(()->{});
		boolean vu=false;
		for(Window w:Window.getWindows()) {
			if((w instanceof JFrame)&&w.isShowing()&&((JFrame)w).getTitle().equals("Tectonic")&&(trouve(w,tectonic.class)!=null)) vu=true;
		}
		assertTrue(vu);
	}

	@Test
	public void nouvelleGrilleEtOk() throws Exception {
		tectonic.Grille g=ouvre(l.jbng);
		// Before Ok, only cell entry and Ok are expected to be usable.
		for(AbstractButton b:List.of(g.jbf,g.jbfo,g.jbv,g.jbe)) assertFalse(b.isEnabled());
		tape(g,cles);
		sur(g.jbok::doClick);
		assertArrayEquals(zones,g.zones);
		assertEquals("",g.jtfgrille[0][1].getText());
		assertEquals("Grille vierge",g.getTitle());
		assertFalse(g.jbok.isEnabled());
		for(AbstractButton b:List.of(g.jbf,g.jbfo,g.jbv,g.jbe)) assertTrue(b.isEnabled());
	}

	@Test
	public void grilleCompleteParCouleurs() throws Exception {
		tectonic.Grille g=ouvre(l.jbgc);
		for(int i=0;i<4;i++) for(int j=0;j<4;j++) {
			char c=cles[i].charAt(j);
			sur((c=='a')?g.jrbr::doClick:(c=='b')?g.jrbb::doClick:g.jrbv::doClick);
			focus(g.jtfgrille[i][j]);
			String v=valeurs[i].substring(j,j+1);
			JTextField jtf=g.jtfgrille[i][j];
			sur(()->jtf.setText(v));
		}
		assertEquals(Color.BLUE,g.jtfgrille[3][0].getForeground());
		sur(g.jbok::doClick);
		assertArrayEquals(zones,g.zones);
		// In this mode Ok keeps the typed values, so (1,1) still reads 5.
		assertEquals("5",g.jtfgrille[1][1].getText());
		assertEquals("Nouvelle grille complète",g.getTitle());
	}

	@Test
	public void verifie() throws Exception {
		tectonic.Grille g=grilleValide();
		assertEquals("grille Ok",message(g.jbv));
		sur(()->g.jtfgrille[1][1].setText("1"));
		// A 1 at (1,1) repeats zone 0's 1 at the diagonally touching cell (0,0).
		assertEquals("cellules voisines identiques ou incohérence dans le contenu d'un cellule",message(g.jbv));
		// A 6 in the two-cell zone 3 is out of range.
		sur(()->{g.jtfgrille[1][1].setText("5");g.jtfgrille[3][1].setText("6");});
		assertEquals("contenu de cellule(s) incohérent",message(g.jbv));
	}

	@Test
	public void formateEtFixe() throws Exception {
		tectonic.Grille g=grilleValide();
		// The 3 at (0,2) now equals its neighbour at (0,1), and "25" holds two candidates; the
		// expected fonts show these cells at half size.
		sur(()->{g.jtfgrille[0][2].setText("3");g.jtfgrille[1][1].setText("25");});
		sur(g.jbfo::doClick);
		int pleine=g.F.getSize();
		assertEquals(pleine,g.jtfgrille[0][0].getFont().getSize());
		assertEquals(pleine/2,g.jtfgrille[0][1].getFont().getSize());
		assertEquals(pleine/2,g.jtfgrille[0][2].getFont().getSize());
		assertEquals(pleine/2,g.jtfgrille[1][1].getFont().getSize());
		focus(g.jtfgrille[0][1]);
		sur(g.jbf::doClick);
		assertEquals(pleine,g.jtfgrille[0][1].getFont().getSize());
	}

	@Test
	public void enregistreEtOuvre() throws Exception {
		tectonic.Grille g=grilleValide();
		sur(g.jrbr::doClick);
		focus(g.jtfgrille[0][0]);
		sur(()->g.jtfgrille[1][1].setText("25"));
		File f=new File(dossier.getRoot(),"g.txt");
		fichier(g.jbe,f,true);
		// Expected layout: the path, the row count, one zone digit per cell, the values with * for
		// the two-candidate cell, then one "text|colour letter" line per cell.
		StringBuilder attendu=new StringBuilder("# "+f+"\n# nombre de lignes\n4\n# n° de la zone pour chaque case\n0111\n0012\n0022\n3322\n# valeurs\n1312\n2*43\n4312\n1245\n# grille en l'état\n");
		// Index 5 is cell (1,1); index 0 is (0,0), which received the red colour when it was
		// focused after jrbr.
		for(int i=0;i<16;i++) attendu.append((i==5)?"25":valeurs[i/4].substring(i%4,i%4+1)).append((i==0)?"|R\n":"|N\n");
		assertEquals(attendu.toString(),Files.readString(f.toPath()));
		assertEquals(f.toString(),g.getTitle());
		sur(g::dispose);
		fichier(l.jbof,f,true);
		tectonic.Grille o=grille();
		assertEquals(f.toString(),o.getTitle());
		assertArrayEquals(zones,o.zones);
		assertEquals("25",o.jtfgrille[1][1].getText());
		assertEquals("2",o.jtfgrille[3][1].getText());
		assertEquals(Color.RED,o.jtfgrille[0][0].getForeground());
		assertEquals(Color.BLACK,o.jtfgrille[0][1].getForeground());
		assertFalse(o.jbok.isEnabled());
	}

	@Test
	public void annuler() throws Exception {
		tectonic.Grille g=grilleValide();
		File f=new File(dossier.getRoot(),"g.txt");
		fichier(g.jbe,f,true);
		String avant=Files.readString(f.toPath());
		sur(()->g.jtfgrille[0][0].setText("9"));
		fichier(g.jbe,f,false);
		// The cancel already shows the message, so no button is clicked here.
		assertEquals("nom de fichier invalide ou absent",message(null));
		assertEquals(avant,Files.readString(f.toPath()));
		sur(g::dispose);
		fichier(l.jbof,f,false);
		assertEquals("Pas de fichier sélectionné",message(null));
		assertNull(grille());
	}

	@Test
	public void erreursDuLanceur() throws Exception {
		sur(()->l.jtfnl.setText("-1"));
		// A negative row count shows the exception text, yet a grid window still opens.
		assertEquals("java.lang.NegativeArraySizeException: -1",message(l.jbng));
		assertNotNull(grille());
		sur(()->{grille().dispose();l.jtfnl.setText("");});
		// An empty row count fails before any grid window appears.
		assertEquals("java.lang.NumberFormatException: For input string: \"\"",message(l.jbgc));
		assertNull(grille());
	}
}
