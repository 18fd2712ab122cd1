#!/usr/bin/env python3
"""Pins every resource under res/ to the id that the first commit's R.java gives it.

aapt gives an unpinned resource an id of its own choosing, so this writes
<out>/values/public.xml (a <public> entry for each resource present) and
<out>/values/ids.xml (the view ids that layouts create with @+id, so that
aapt knows them when it reads public.xml). It fails on a resource that R.java
does not hold: the code could never reach it.
usage: pin_resources.py R.java res-dir out-dir
"""
import os, re, sys
import xml.etree.ElementTree as ET

r_java, res_dir, out_dir = sys.argv[1:4]

ids = {}
kind = None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"public static final int (\w+) = (\d+);", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = int(m.group(2))

FILE_TYPES = {"drawable", "layout", "anim", "raw", "color", "xml", "animator", "menu"}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "attr": "attr", "integer": "integer", "bool": "bool"}
found = set()
layout_ids = set()
declared_ids = set()
for folder in sorted(os.listdir(res_dir)):
    base = folder.split("-")[0]
    path = os.path.join(res_dir, folder)
    for name in sorted(os.listdir(path)):
        file = os.path.join(path, name)
        if base in FILE_TYPES:
            found.add((base, name.split(".")[0]))
        if not name.endswith(".xml"):
            continue
        text = open(file, encoding="utf-8").read()
        layout_ids.update(re.findall(r"@\+id/(\w+)", text))
        if base != "values" or name == "public.xml":
            continue
        for el in ET.fromstring(text):
            tag, rname = el.tag, el.get("name")
            if tag == "item" and el.get("type"):
                tag = el.get("type")
                if tag == "id":
                    declared_ids.add(rname)
            # enum and flag values of an attr become ids
            for value in el.iter():
                if value.tag in ("enum", "flag"):
                    found.add(("id", value.get("name")))
            if tag == "declare-styleable":
                for attr in el.findall("attr"):
                    if not attr.get("name").startswith("android:"):
                        found.add(("attr", attr.get("name")))
                continue
            tag = VALUE_TAGS.get(tag, tag)
            found.add((tag, rname))

found.update(("id", n) for n in layout_ids)
missing = sorted(k for k in found if (k[0], k[1].replace(".", "_")) not in ids)
if missing:
    sys.exit("resources that R.java does not hold: %s" % missing)

os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
with open(os.path.join(out_dir, "values", "ids.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for n in sorted(layout_ids - declared_ids):
        f.write('    <item type="id" name="%s"/>\n' % n)
    f.write("</resources>\n")
with open(os.path.join(out_dir, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for kind, name in sorted(found):
        f.write('    <public type="%s" name="%s" id="0x%08x"/>\n'
                % (kind, name, ids[(kind, name.replace(".", "_"))]))
    f.write("</resources>\n")
