/*
 * Displays the Truchet grid as a zoomable Swing component: draw() renders the visible cells
 * through Grid.renderAll into an offscreen image, and paint() copies that image and shades the
 * unit cell under the pointer. Mouse clicks, window-wide key bindings and popup menus route to the
 * same actions (zoom about the pointer, plot an orbit, clear, fit, change arc or background mode),
 * and most end by setting forceRedraw and calling repaint so the next paint rebuilds the image.
 * Pixel and math coordinates are linked by t = transform * zoom, rebuilt in draw(), and where()
 * inverts it. write() and read() store the view as two corner points in math coordinates.
 */
package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.math.algebra.number.Integers;
import edu.lornetra.xml.DoubleSerializer;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

import org.rallevio.awt.FeedbackTextField;
import org.rallevio.awt.HueChooser;
import org.rallevio.util.Listener;
import org.rallevio.util.RectangleUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Board extends JComponent {

	/**
	 * Reciprocals (1.25 * 0.8 = 1), so zooming in and then out at the same point restores the
	 * previous scale.
	 */
	public static final double ZOOM_IN_AMOUNT = 1.25;
	public static final double ZOOM_OUT_AMOUNT = 0.8;
	
	/**
	 * Tracks pointer position and focus; clicks first map the pointer to math coordinates through
	 * where() and then act there.
	 */
	private class BoardListener implements FocusListener, MouseListener, MouseMotionListener {
		//MouseListener
		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		/**
		 * Left button zooms in, middle plots an orbit, right zooms out, each at the math point
		 * under the pointer; other buttons do nothing but still request focus.
		 */
		public void mouseClicked(MouseEvent e) {
			switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				zoomIn(where());
				break;
			case MouseEvent.BUTTON2:
				plotOrbit(where());
				break;
			case MouseEvent.BUTTON3:
				zoomOut(where());
				break;
			default:
			}
			requestFocus();
		}
		/**
		 * Seeds the pointer position so a key action fired before any move uses the point where
		 * the pointer entered.
		 */
		public void mouseEntered(MouseEvent e) {
			mousex = e.getX();
			mousey = e.getY();
			mouseIn = true;
		}
		public void mouseExited(MouseEvent e) {
			mouseIn = false;
		}
		public void keyPressed(KeyEvent e) {

		}

		public void focusGained(FocusEvent e) {
			hasFocus = true;
		}
		
		public void focusLost(FocusEvent e) {
			hasFocus = false;
		}
		/**
		 * Invoked when a mouse button is pressed on a component and then
		 * dragged.  MOUSE_DRAGGED events will continue to be delivered
		 * to the component where the first originated until the mouse button is
		 * released (regardless of whether the mouse position is within the bounds
		 * of the component).
		 */
		public void mouseDragged(MouseEvent e) {
			// Unlike mouseMoved this does not repaint, so the highlighted cell catches up only on
			// the next paint.
			mousex = e.getX();
			mousey = e.getY();
		}

		/**
		 * Invoked when the mouse has been moved on a component
		 * (with no buttons down).
		 */
		public void mouseMoved(MouseEvent e) {
			mousex = e.getX();
			mousey = e.getY();
			// Repaint so the highlighted cell follows the pointer; paint reuses the offscreen
			// image unless forceRedraw is set, so the grid is not re-rendered.
			repaint();
		}
	}

	public static final Color background = Color.white;
	/**
	 * Alpha 63 of 255, about a quarter opaque, so the grid stays visible under the highlighted
	 * cell.
	 */
	public static final Color boxColor = new Color(0,0,0,63);//semi-transparent black


	//TRANSFORM FOR MATH TO DISPLAY COORDINATES

	/**
	 * This transform is set by resetTransform
	 */
	AffineTransform transform;
	/**
	 * This transform is modified by the zoom commands
	 */
	AffineTransform zoom;
	/**
	 * This transform, = transform * zoom, is calculated before it is used.
	 */
	AffineTransform t;

	//MOUSE STUFF

	private int mousex;
	/**
	 * Together with mousex, the last pointer position in component pixels; used for the highlight,
	 * popup placement and where().
	 */
	private int mousey;
	private boolean mouseIn;
	private boolean hasFocus = false;
	
	/**
	 * Cached rendering of the grid; rebuilt by changed() and only copied by paint().
	 */
	private Image offscreen;

	
	

	/**
	 * Size the offscreen image and transforms were last built for; paint compares them with the
	 * current size to detect a resize, and read() sets them before fit().
	 */
	public int width;
	public int height;
	/**
	 * Set after any change to view or content; the next paint() calls changed() to re-render and
	 * then clears it.
	 */
	public boolean forceRedraw = false;
	
	//DIALOGS and MENUS
	JPopupMenu menu = new JPopupMenu();
	JPopupMenu arc_menu = new JPopupMenu();
	JPopupMenu background_menu = new JPopupMenu();
	ButtonGroup arc_group = new ButtonGroup();
	ButtonGroup background_group = new ButtonGroup();
	/**
	 * The index of each button is the arc mode value passed to and read from Variables.
	 */
	JRadioButtonMenuItem[] arc_buttons = new JRadioButtonMenuItem[5];
	JRadioButtonMenuItem[] background_buttons;
		
	BoardListener bl;

	HueChooser hc;
	
	BoardPane bp;
	
	Variables v;
	
	/**
	 * Assigns only v; it sets up no listeners, key bindings, menus or zoom transform.
	 */
	public Board(Variables v) {
		this.v = v;
	}
	
	public Board(BoardPane bp, Variables v) {
		this.v = v;
		
		// Keeps the view in step with changes to Variables; see VariableManager.
		vm = new VariableManager();
		this.v.listener_manager.addListener(vm);
		
		this.bp = bp;
		// bp.H must already exist here, since the random-color actions call hc.
		this.hc= bp.H;
		zoom = new AffineTransform();
		setBackground(background);
		
        //ADD MOUSE LISTENER
		bl = new BoardListener();
        addMouseListener(bl);
        addMouseMotionListener(bl);
        addFocusListener(bl);
        
        //ADD KEY ACTIONS
        InputMap im = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap am=getActionMap();
        
        im.put(KeyStroke.getKeyStroke('m'), "menu");
        im.put(KeyStroke.getKeyStroke('M'), "menu");
        am.put("menu", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Popups open at the last pointer position, so a keyboard-opened menu appears
				// under the cursor.
				menu.show(Board.this, mousex, mousey);
			}
		});

        im.put(KeyStroke.getKeyStroke('a'), "arc menu");
        im.put(KeyStroke.getKeyStroke('A'), "arc menu");
        am.put("arc menu", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showArcMenu();
			}
		});
        
        im.put(KeyStroke.getKeyStroke('b'), "bg menu");
        im.put(KeyStroke.getKeyStroke('B'), "bg menu");
        am.put("bg menu", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showBackgroundMenu();
			}
		});
        
        
        im.put(KeyStroke.getKeyStroke('c'), "clear");
        im.put(KeyStroke.getKeyStroke('C'), "clear");
        am.put("clear", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				clear();
			}
		});
        
        im.put(KeyStroke.getKeyStroke('p'), "plot");
        im.put(KeyStroke.getKeyStroke('P'), "plot");
        am.put("plot", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				plotOrbit(where());
			}
		});
        
        im.put(KeyStroke.getKeyStroke('i'), "zoom in");
        im.put(KeyStroke.getKeyStroke('I'), "zoom in");
        am.put("zoom in", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {zoomIn(where());}
		});
        
        im.put(KeyStroke.getKeyStroke('o'), "zoom out");
        im.put(KeyStroke.getKeyStroke('O'), "zoom out");
        am.put("zoom out", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {zoomOut(where());}
		});
        
        im.put(KeyStroke.getKeyStroke('f'), "fit");
        im.put(KeyStroke.getKeyStroke('F'), "fit");
        am.put("fit", new AbstractAction() {
			public void actionPerformed(ActionEvent e){fit();}});
        
        im.put(KeyStroke.getKeyStroke('r'), "random color");
        im.put(KeyStroke.getKeyStroke('R'), "random color");
        am.put("random color", new AbstractAction() {
			public void actionPerformed(ActionEvent e){hc.setRandomColor();}});
        
        im.put(KeyStroke.getKeyStroke('l'),"length");
        im.put(KeyStroke.getKeyStroke('L'),"length");
        am.put("length",new AbstractAction() {
			public void actionPerformed(ActionEvent e){showLengthSelector();}
        });
        
        // Escape closes whatever panel BoardPane shows above the board, such as the length
        // selector.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),"escape");
        am.put("escape", new AbstractAction(){
        	public void actionPerformed(ActionEvent e) {
        		bp.removeNorth();
        	}
        });
        
        // The "menu" action reads the field when fired, so it shows the menu setupMenu builds here
        // rather than the one from the field initializer.
        setupMenu();
        
	}

	void setupMenu() {
        // Replaces the popup created by the field initializer.
        menu = new JPopupMenu();
        JMenuItem plot = new JMenuItem("Plot Orbit");
        plot.setMnemonic(KeyEvent.VK_P);
        plot.setAccelerator(KeyStroke.getKeyStroke( 'P' ));
        plot.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){plotOrbit(where());} });
        menu.add(plot);
        JMenuItem clear = new JMenuItem("Clear");
        clear.setMnemonic(KeyEvent.VK_C);
        clear.setAccelerator(KeyStroke.getKeyStroke( 'C' ));
        clear.addActionListener(new ActionListener() { public void 
			actionPerformed(ActionEvent e){clear();} });
        menu.add(clear);
        menu.addSeparator();
        JMenuItem zoomOut = new JMenuItem("Zoom Out");
        zoomOut.setMnemonic(KeyEvent.VK_O);
        zoomOut.setAccelerator(KeyStroke.getKeyStroke( 'O' ));
        zoomOut.addActionListener(new ActionListener() { public void 
			actionPerformed(ActionEvent e){zoomOut(where());} });
        menu.add(zoomOut);
        JMenuItem zoomIn = new JMenuItem("Zoom In");
        zoomIn.setMnemonic(KeyEvent.VK_I);
        zoomIn.setAccelerator(KeyStroke.getKeyStroke( 'I' ));
        zoomIn.addActionListener(new ActionListener() { public void 
			actionPerformed(ActionEvent e){zoomIn(where());} });
        menu.add(zoomIn);
        JMenuItem zoomFit = new JMenuItem("Zoom Fit");
        zoomFit.setMnemonic(KeyEvent.VK_F);
        zoomFit.setAccelerator(KeyStroke.getKeyStroke( 'F' ));
        zoomFit.addActionListener(new ActionListener() { public void 
			actionPerformed(ActionEvent e){fit();} });
        menu.add(zoomFit);
        menu.addSeparator();
        JMenuItem r = new JMenuItem("Random Color");
        r.setMnemonic(KeyEvent.VK_R);
        r.setAccelerator(KeyStroke.getKeyStroke( 'R' ));
        r.addActionListener(new ActionListener() { public void 
			actionPerformed(ActionEvent e){hc.setRandomColor();} });
        menu.add(r);
        JMenuItem l = new JMenuItem("Change plot length");
        l.setMnemonic(KeyEvent.VK_L);
        l.setAccelerator(KeyStroke.getKeyStroke( 'L' ));
        l.addActionListener(new ActionListener() { public void 
			actionPerformed(ActionEvent e){showLengthSelector();} });
        menu.add(l);
        menu.addSeparator();
        JMenuItem arc = new JMenuItem("Arc Styles");
        arc .setMnemonic(KeyEvent.VK_A);
        arc .setAccelerator(KeyStroke.getKeyStroke( 'A' ));
        arc .addActionListener(new ActionListener() { public void 
			actionPerformed(ActionEvent e){ showArcMenu(); } });
        menu.add(arc);
        JMenuItem bg = new JMenuItem("Background Styles");
        bg.setMnemonic(KeyEvent.VK_B);
        bg.setAccelerator(KeyStroke.getKeyStroke( 'B' ));
        bg.addActionListener(new ActionListener() { public void 
			actionPerformed(ActionEvent e){ showBackgroundMenu(); } });
        menu.add(bg);
        menu.addSeparator();
        //ARC MENU
        ActionListener arc_list = new ActionListener() { public void 
			actionPerformed(ActionEvent e) { 
				// The buttons share one ButtonGroup, so at most one is selected; its index becomes
				// the arc mode.
				for (int i=0; i < arc_buttons.length; i++) {
					if (arc_buttons[i].isSelected())
						v.setArcmode(i);
				}
			} 
        };
        arc_buttons[0] = new JRadioButtonMenuItem("Circular");
        arc_buttons[1] = new JRadioButtonMenuItem("Line");
        arc_buttons[2] = new JRadioButtonMenuItem("Bar");
        arc_buttons[3] = new JRadioButtonMenuItem("Triangle");
        arc_buttons[4] = new JRadioButtonMenuItem("None");
        for (int i=0; i < arc_buttons.length; i++) {
        	arc_group.add(arc_buttons[i]);
        	arc_menu.add(arc_buttons[i]);
        	arc_buttons[i].addActionListener(arc_list);
        }
        //BACKGROUND MENU
        ActionListener bg_list = new ActionListener() { public void 
			actionPerformed(ActionEvent e) { 
				// Same rule as the arc menu: the selected button's index becomes the background
				// mode.
				for (int i=0; i < background_buttons.length; i++) {
					if (background_buttons[i].isSelected())
						v.setBackground(i);
				}
			} 
        };
        // Index order is the background mode value, 0 to 3.
        background_buttons = new JRadioButtonMenuItem[4];
        background_buttons[0] = new JRadioButtonMenuItem("No background");
        background_buttons[1] = new JRadioButtonMenuItem("Color by orientation");
        background_buttons[2] = new JRadioButtonMenuItem("Color by turning");
        background_buttons[3] = new JRadioButtonMenuItem("Color by Proximity to Symmetry");
        for (int i=0; i < background_buttons.length; i++) {
        	background_group.add(background_buttons[i]);
        	background_menu.add(background_buttons[i]);
        	background_buttons[i].addActionListener(bg_list);
        }
	}

	/**
	 * Shows an orbit-length field above the board, prefilled with the current length; the field's
	 * action event commits a new value.
	 */
	private void showLengthSelector() {
		Container c = new Container();
		c.setLayout(new FlowLayout());
		c.add(new JLabel("Orbit Length"));
		
		String str = ""+v.getPlotLength();
		FeedbackTextField input = new FeedbackTextField(str, 10);
			
		input.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The action command carries the field text; a parse failure skips
					// setPlotLength, and any throwable from here on ends in the dialog.
					v.setPlotLength(Integer.parseInt(e.getActionCommand()));
					FeedbackTextField f = (FeedbackTextField)e.getSource();
					// Rewrites the field with the length Variables now reports.
					f.setText(""+v.getPlotLength());
					f.ok();
				} catch (Throwable th) {
					FeedbackTextField f = (FeedbackTextField)e.getSource();
					JOptionPane.showMessageDialog(f.getTopLevelAncestor(),"The string \""+f.getText()+"\" is not an integer!");
				}
			}
		});
		
		c.add(input);

		// addNorth replaces any panel already shown there.
		bp.addNorth(c);
		input.requestFocus();
	}

	/**
	 * Caches the last seen grid function, arc mode and background so update() can tell which
	 * setting changed; changes to other settings trigger nothing here.
	 */
	private class VariableManager implements Listener<Variables> {
		private int v_arcmode;
		private int v_background;
		private GridFunction gf ;
		public VariableManager() {
			set();
		}
		
		private void set() {
			v_arcmode = v.getArcmode();
			v_background = v.getBackground();
			gf = v.getGridFunction();
		}

		public void update(Variables o) {
			// Reference comparison: a different GridFunction object resets the zoom and clears
			// plots and grid, and clear() already forces a redraw.
			if (gf != o.getGridFunction()) {
				zoom = new AffineTransform();
				clear();
				set();
			} else if (v_arcmode != o.getArcmode() || v_background != o.getBackground()) {
				set();
				// An arc or background change keeps the view and plots and only re-renders.
				forceRedraw = true;
				repaint();
			}
		}
		
	}
	
	VariableManager vm;
	
	private void showArcMenu() {
		// getArcmode must lie in 0 to 4 to index the buttons; selecting it first makes the menu
		// open showing the current mode.
		arc_buttons[v.getArcmode()].setSelected(true);
    	arc_menu.show(this, mousex, mousey);
	}

	private void showBackgroundMenu() {
		// getBackground must lie in 0 to 3; the current mode is selected before showing.
		background_buttons[v.getBackground()].setSelected(true);
    	background_menu.show(this,mousex,mousey);
	}

	
	
	/**
	 * Maps a pixel position to math coordinates by inverting t; if that throws, it prints a trace
	 * and returns null.
	 */
	private Point2D where(double x, double y) {
		try {
			return t.inverseTransform(new Point2D.Double(x,y),null);
		} catch (Throwable e) {
			System.err.println("This error should not happen");
			e.printStackTrace();
			return null;
		}
	}
	private Point2D where() {
		return where(mousex,mousey);
	}

	/**
	 * Fits the view to Grid.boundingBox(); a null box leaves the view unchanged.
	 */
	public void fit() {
		fit(Grid.boundingBox());
	}
	
	public void fit(Rectangle2D.Double R) {
		if (R==null)
			return;
		// This local t shadows the field and holds the inverse of transform.
		AffineTransform t;
		resetTransform();
		zoom = new AffineTransform();
		// The target is the whole component in pixels; the flip and RectangleUtil.fit from R onto
		// it are composed into zoom.
		Rectangle2D.Double reflect = new Rectangle2D.Double(0,0,width, height);
		zoom.concatenate(RectangleUtil.flipYCoordinate(reflect));
		zoom.concatenate(RectangleUtil.fit(R,reflect));
		try {
			t = new AffineTransform(transform);
			t.invert();
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		// Pre-multiplying by the inverse of transform cancels the transform that draw() puts in
		// front of zoom, so t becomes exactly the flip and fit maps.
		zoom.preConcatenate(t);
		
		forceRedraw=true;
		repaint();
	}

	/**
	 * Base map with one math unit as 50 pixels, origin at the component centre and y pointing up;
	 * with a 400 by 300 component, math (1, 1) lands at pixel (250, 100).
	 */
	public void resetTransform() {
		transform = new AffineTransform();
		transform.translate(width/2, height/2);
		transform.scale(50, -50);
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    
	    // A missing image or a resize forces a rebuild, since width and height must match the
	    // component for the transforms and visible bounds.
	    if (offscreen == null || width != getWidth() || height != getHeight()) {
			forceRedraw=true;
		}
		
		if (forceRedraw) {
			changed();
			forceRedraw = false;
		}
		g.drawImage(offscreen, 0, 0, this);

		// Shades the cell under the pointer: the math point is floored to its cell corner, e.g.
		// (1.3, -0.2) gives the square from (1, -1) to (2, 0), which is mapped back to pixels.
		Point2D p;
		try {
			p=t.inverseTransform(new Point2D.Double(mousex,mousey), null);		
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}

		double lx = Math.floor(p.getX());
		double ly = Math.floor(p.getY());
		
		
		Rectangle2D.Double r = new Rectangle2D.Double(lx,ly,1,1);
		g2.setColor(boxColor);
		g2.fill(t.createTransformedShape(r));
	}

	/**
	 * Rebuilds t from the current size and zoom, then renders only the cells visible in the
	 * component.
	 */
	protected void draw(Graphics g) {
		int minx, maxx, miny, maxy;
		Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    
		resetTransform();
		t = new AffineTransform(transform);
		t.concatenate(zoom);

		try {
			Point2D p1, p2;
			// Because y is flipped, the bottom-left pixel gives the smallest math x and y and the
			// top-right the largest; at default zoom on 400 by 300, p1 is (-4, -3) and p2 is (4,
			// 3).
			p1 = t.inverseTransform(new Point2D.Double(0,height),null);
			p2 = t.inverseTransform(new Point2D.Double(width,0),null);

			// Floor and +1 widen the range to whole cells, so partly visible edge cells are drawn;
			// the example gives x from -4 to 5 and y from -3 to 4.
			minx = (int) Math.floor(p1.getX());maxx = 1 + (int) Math.floor(p2.getX());
			miny = (int) Math.floor(p1.getY());maxy = 1 + (int) Math.floor(p2.getY());
			
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}

		g2.setColor(Color.BLACK);
		Grid.renderAll(g2, t, v, minx,miny,maxx,maxy);
		g2.dispose();
	}

	/**
	 * Updates width and height before drawing, so draw() centres and bounds with the current size.
	 */
	public void changed() {
		// Releases the resources held by the previous image before it is replaced.
		if (offscreen != null)
			offscreen.flush();
		if (width != getWidth() || height != getHeight()) {
			width = getSize().width;
			height = getSize().height;
		}
		offscreen = createImage(getSize().width, getSize().height);
		Graphics g = offscreen.getGraphics();
		draw(g); g.dispose();
	}

	/**
	 * Maps pressed-button modifier bits to 0, 1 or 2, checking button 1 first so the lowest
	 * pressed button wins; returns -1 if none is set.
	 */
	public int getButton(MouseEvent e) {
		if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
			return 0;
		}
		if ((e.getModifiers() & MouseEvent.BUTTON2_MASK) != 0) {
			return 1;
		}
		if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
			return 2;
		}
		return -1;
	}

	

	/**
	 * Scales zoom about math point p: translate, scale, translate back keeps p on the same pixel
	 * while other points move 1.25 times farther from it on screen.
	 */
	public void zoomIn(Point2D p) {
		zoom.translate(p.getX(),p.getY());
		zoom.scale(ZOOM_IN_AMOUNT,ZOOM_IN_AMOUNT);
		zoom.translate(-p.getX(),-p.getY());
		forceRedraw=true;
        repaint();
	}

	/**
	 * Same construction as zoomIn with factor 0.8, pulling points toward p.
	 */
	public void zoomOut(Point2D p) {
		zoom.translate(p.getX(),p.getY());
		zoom.scale(ZOOM_OUT_AMOUNT,ZOOM_OUT_AMOUNT);
		zoom.translate(-p.getX(),-p.getY());
		forceRedraw=true;
       	repaint();
	}
	
	/**
	 * Delegates to the static form, then re-renders so the new orbit shows.
	 */
	public void plotOrbit(Point2D p) {
		staticPlotOrbit(p);
		forceRedraw=true;
		repaint();
	}
	
	/**
	 * Starts at the Bend containing p and reads path color and plot length from Main.m.v rather
	 * than from this board's v.
	 */
	public static void staticPlotOrbit(Point2D p) {
		Grid.Bend b = Grid.getBend(p.getX(), p.getY());
		b.next();
		b.setOrbitColor(Main.m.v.getPathColor());
		// Records the start point, color and length in PlotList.
		PlotList.add(Main.m.v.getPathColor(),p,Main.m.v.getPlotLength());
		int count=0;
		int len = Main.m.v.getPlotLength();
		Grid.Bend b2 = b.next();
		// Walks forward until it returns to b, a closed loop, or for len steps; the second loop
		// does the same backward through prev(). With len 0 each side makes only its first call.
		while ((b2 != b) && (count < len)) {
			b2 = b2.next();
			count++;
		}
		count=0;
		b2 = b.prev();
		while ((b2 != b) && (count < len)) {
			b2 = b2.prev();
			count++;
		}
	}
	
	/**
	 * Empties both the plot list and the grid, then re-renders.
	 */
	public void clear() {
		PlotList.clear();
		Grid.clear();
		forceRedraw=true;
        repaint();
	}

	//SAVE CODE

	public void write(Document D, Element root) {
		// Writes width, height, x1, y1, x2, y2 as children in this order; read() takes them by
		// position, so both must change together.
		Element e  = D.createElement("Board");
		
		//Size of display
		Integers.SERIALIZER.encode(D,e,"width",getWidth());
		Integers.SERIALIZER.encode(D,e,"height",getHeight());
		
		//Location of display
		Point2D p;
		double x1,y1,x2,y2;
		if (t == null) { // Not drawn yet: the view that draw() would set up.
			width = getWidth(); height = getHeight(); resetTransform();
			t = new AffineTransform(transform); t.concatenate(zoom);
		}
		// (x1, y1) is the math point at the bottom-left pixel and (x2, y2) the one at the
		// top-right, the view's corners in math space.
		p = where(0,getHeight());
		x1 = p.getX();y1 = p.getY();
		DoubleSerializer.encode(D,e,"x1",x1);DoubleSerializer.encode(D,e,"y1",y1);
		p = where(getWidth(),0);
		x2 = p.getX();y2 = p.getY();
		DoubleSerializer.encode(D,e,"x2",x2);DoubleSerializer.encode(D,e,"y2",y2);
		
		root.appendChild(e);
	}

	public void read(Node n) {
		double x1,x2,y1,y2;
		Rectangle2D.Double R;
		
		// Expects exactly the child order write() produces, with no other nodes in between.
		Node q = n.getFirstChild();
		// Size is restored before fit(), which builds its transforms from width and height.
		width = Integers.SERIALIZER.decode(q).intValue(); //Size of display
		q = q.getNextSibling();
		height = Integers.SERIALIZER.decode(q).intValue();
		q = q.getNextSibling();
		x1 = DoubleSerializer.decode(q); q = q.getNextSibling();
		y1 = DoubleSerializer.decode(q); q = q.getNextSibling();
		x2 = DoubleSerializer.decode(q); q = q.getNextSibling();
		y2 = DoubleSerializer.decode(q);
		
		// Rebuilds the saved visible rectangle from its corners; fit() then maps it onto the
		// component through RectangleUtil.fit.
		R=new Rectangle2D.Double(x1,y1,x2-x1,y2-y1);
		
		fit(R);
	}
}
