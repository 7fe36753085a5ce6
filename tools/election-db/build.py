#!/usr/bin/env python3
"""Builds the asset src/main/assets/mymaphk.sqlite from mymaphk.sql (run from the repo root)."""
import os
import sqlite3

here = os.path.dirname(os.path.abspath(__file__))
out = os.path.join(here, "..", "..", "src", "main", "assets", "mymaphk.sqlite")
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
with open(os.path.join(here, "mymaphk.sql"), encoding="utf-8") as f:
    db.executescript(f.read())
db.commit()
db.execute("VACUUM")
db.close()
print(out)
