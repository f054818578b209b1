/*
 * Tests NavigationPath, a chain of association roles from a start node. add accepts only a role
 * that starts at the current last node, and getLength counts roles, not nodes. toString prints the
 * start variable followed by the target end names. Round trips return to the start, and two
 * different paths meeting at the same end node count as equivalent.
 */
package LorsaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import VOCLModel.AssociationRole;
import VOCLModel.ClassifierRole;

import org.junit.Test;

public class NavigationPathTest
{
	@Test
	public void addsRolesFromTheLastNode() throws Exception
	{
		ClassifierRole camera = DiagramBuilder.role("self", "Camera");
		ClassifierRole lens = DiagramBuilder.role(null, "Lens");
		ClassifierRole mount = DiagramBuilder.role(null, "Mount");
		AssociationRole toLens = DiagramBuilder.associate(camera, lens, "lens");
		AssociationRole toMount = DiagramBuilder.associate(lens, mount, "mount");
		
		NavigationPath path = new NavigationPath(camera);
		assertEquals(0, path.getLength());
		// With no roles the text is the start node's variable alone.
		assertEquals("[self]", path.toString());
		path.add(toLens);
		path.add(toMount);
		assertEquals(2, path.getLength());
		assertSame(mount, path.getLastNode());
		assertTrue(path.contains(lens) && path.contains(toLens));
		assertEquals("[self.lens.mount]", path.toString());
		
		try
		{
			// toLens starts at camera while the last node is now mount, so it must be refused and
			// the path left unchanged.
			path.add(toLens);
			fail("a role that does not start at the last node was added");
		}
		catch (IncompatibleAssociationRoleException e)
		{
			assertEquals(2, path.getLength());
		}
	}
	
	@Test
	public void findsRoundTrips() throws Exception
	{
		ClassifierRole camera = DiagramBuilder.role("self", "Camera");
		ClassifierRole lens = DiagramBuilder.role(null, "Lens");
		NavigationPath path = new NavigationPath(camera);
		assertFalse(path.isRoundTrip());
		path.add(DiagramBuilder.associate(camera, lens, "lens"));
		assertFalse(path.isRoundTrip());
		// A path without roles is expected not to count as acyclic.
		assertFalse(new NavigationPath(camera).isAcyclic());
		path.add(DiagramBuilder.associate(lens, camera, "camera"));
		assertTrue(path.isRoundTrip());
	}
	
	@Test
	public void comparesPathsBetweenTheSameNodes() throws Exception
	{
		ClassifierRole camera = DiagramBuilder.role("self", "Camera");
		ClassifierRole lens = DiagramBuilder.role(null, "Lens");
		ClassifierRole body = DiagramBuilder.role(null, "Body");
		ClassifierRole mount = DiagramBuilder.role(null, "Mount");
		NavigationPath viaLens = new NavigationPath(camera);
		viaLens.add(DiagramBuilder.associate(camera, lens, "lens"));
		viaLens.add(DiagramBuilder.associate(lens, mount, "mount"));
		NavigationPath viaBody = new NavigationPath(camera);
		viaBody.add(DiagramBuilder.associate(camera, body, "body"));
		viaBody.add(DiagramBuilder.associate(body, mount, "mount"));
		
		assertTrue(viaLens.isAcyclic());
		assertTrue(viaLens.isEquivalent(viaBody));
		// A copy holding the same roles is expected not to be equivalent, so equivalence asks for
		// a different route.
		assertFalse(viaLens.isEquivalent(new NavigationPath(viaLens)));
		NavigationPath toBody = new NavigationPath(camera);
		toBody.add(DiagramBuilder.associate(camera, body, "body"));
		// This path ends at body, not mount, so it is not equivalent.
		assertFalse(viaLens.isEquivalent(toBody));
	}
}
